package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import java.util.Random;

/**
 * A firefly drifting across the screen, wrapping at its edges, and glowing in and out.
 */
public class Firefly extends FireflySprite {
	private static final Random random = new Random();
	private static Bitmap bitmap;
	// From 0, unseen, to 1, brightest.
	float alpha;
	private float x;
	private float y;
	private float dx;
	private float dy;
	private double phase;
	private final int width;
	private final int height;

	/**
	 * The bitmap is the drawable named by the prefix and the size, such as anim_11, decoded once
	 * and shared by every firefly.
	 */
	public Firefly(Context context, String prefix, int size) {
		firefly = this;
		// The bitmap is static, so the prefix and size of the first firefly made apply to every
		// later one.
		if (bitmap == null) {
			int id = context.getResources().getIdentifier(prefix + size, "drawable", context.getPackageName());
			bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		x = random.nextFloat() * width;
		y = random.nextFloat() * height;
		// Each step is between -1 and 1 pixel per frame on each axis.
		dx = random.nextFloat() * 2f - 1f;
		dy = random.nextFloat() * 2f - 1f;
		phase = random.nextFloat() * Math.PI * 2;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setMatrix(Matrix matrix) {
		// Adding the width before the modulo keeps x in [0, width) when dx is negative: 0.2 - 0.7
		// + 480 gives 479.5.
		x = (x + dx + width) % width;
		y = (y + dy + height) % height;
		phase += 0.05;
		// Maps the sine from [-1, 1] onto [0, 1]; one glow cycle takes about 126 frames.
		alpha = (float)(Math.sin(phase) + 1) / 2f;
		matrix.setTranslate(x, y);
	}
}
