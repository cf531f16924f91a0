/*
 * Draws whatever bitmap was last set, stretched over its bounds, and draws nothing before one is
 * set.
 */
package com.valreren.firefly.lock.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws the selected wallpaper scaled to fill the chooser.
 */
final class BackgroundDrawable extends Drawable {
	private Bitmap bitmap;

	final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			// A null source rectangle takes the whole bitmap, so it is scaled to fill the bounds
			// rather than cropped.
			canvas.drawBitmap(bitmap, null, getBounds(), null);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
