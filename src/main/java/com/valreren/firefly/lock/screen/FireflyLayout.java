/*
 * Draws a fixed set of firefly sprites on top of the AnimLayoutBase frame loop. Each frame draws
 * every sprite's bitmap through the shared matrix, faded by that sprite's own alpha.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Iterator;

public class FireflyLayout extends AnimLayoutBase {
	
	Paint paint = new Paint();
	
	public FireflyLayout( Context context, AttributeSet attrs, int defStyle ) {
		super (context, attrs, defStyle);
		setupItems();
	}

	public FireflyLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
		setupItems();
	}
										
	public FireflyLayout( Context context ) {
		super( context );
		setupItems();
	}

	@Override
	public final void setupItems() {
		// Runs from the constructor body after field initializers, so fireflyCount (26) and
		// fireflySize (11) are already set.
		for ( int i = 0; i < fireflyCount; i++ ) {
			Firefly firefly = new Firefly( getContext(), "anim_", fireflySize );
			fireflies.add( firefly );
		}
	}

	@Override
	public final void drawAnimation( Canvas canvas ) {
		Iterator<FireflySprite> it = fireflies.iterator();
		while ( it.hasNext() ) {
			// save and restore around each sprite keep any canvas state from carrying into the
			// next one.
			canvas.save();
			FireflySprite sprite = it.next();
			// The sprite receives the shared matrix just before that matrix is used to draw its
			// bitmap.
			sprite.setMatrix( matrix );
			// alpha is on a 0 to 1 scale; for example 0.5 gives 127.5, truncated to a Paint alpha
			// of 127.
			paint.setAlpha( (int)(sprite.firefly.alpha * 255f));
			canvas.drawBitmap( sprite.getBitmap(), matrix, paint );
			canvas.restore();
		}
	}
	
	public int fireflySize = 11;
	public int fireflyCount = 26;

	public ArrayList<FireflySprite> fireflies = new ArrayList<FireflySprite>();
}
