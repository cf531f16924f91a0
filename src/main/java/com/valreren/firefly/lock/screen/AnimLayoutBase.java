/*
 * A RelativeLayout base for animated backgrounds: subclasses fill in setupItems and drawAnimation,
 * and onDraw calls drawAnimation on every draw. Frames are driven by a FrameTicker built around
 * this view and posted on its Handler. It is posted on attach and by startFrames, and removed on
 * detach and by stopFrames, with the detached and stopped flags set to match.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AnimLayoutBase extends RelativeLayout {

	/**
	 * Shared transform that subclasses reuse for each item they draw, so no Matrix is allocated
	 * per frame.
	 */
	public Matrix matrix = new Matrix();
	boolean detached = false;
	boolean stopped = false;
	Runnable frameTicker = new FrameTicker(this);
	Handler handler = new Handler();

	public AnimLayoutBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A ViewGroup skips onDraw by default, so without this drawAnimation would never run; each
		// constructor does the same.
		setWillNotDraw(false);
	}

	public AnimLayoutBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public AnimLayoutBase(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	// Subclasses create their animated items here.
	public void setupItems() {
	}

	// Subclasses draw one animation frame here.
	public void drawAnimation(Canvas canvas) {
	}

	public final void startFrames() {
		stopped = false;
		handler.post(frameTicker);
	}

	public final void stopFrames() {
		stopped = true;
		handler.removeCallbacks(frameTicker);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		detached = false;
		handler.post(frameTicker);
	}

	@Override
	protected void onDetachedFromWindow() {
		detached = true;
		// Removing the pending ticker keeps the Handler from holding a posted reference to this
		// view after it leaves the window.
		handler.removeCallbacks(frameTicker);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawAnimation(canvas);
	}
}
