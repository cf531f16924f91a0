package com.valreren.firefly.lock.screen;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One sprite of FireflyLayout: its bitmap, where to draw it this frame, and its glow.
 */
public abstract class FireflySprite {
	// The glow that FireflyLayout reads the alpha from.
	Firefly firefly;

	/**
	 * This bitmap is drawn with the matrix that setMatrix sets.
	 */
	public abstract Bitmap getBitmap();

	// Moves the sprite one frame and sets the matrix that draws it there.
	public abstract void setMatrix(Matrix matrix);
}
