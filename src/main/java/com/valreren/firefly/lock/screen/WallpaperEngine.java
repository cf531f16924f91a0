package com.valreren.firefly.lock.screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws the fireflies on the wallpaper's surface, a frame at a time through the service's handler,
 * while the wallpaper is visible.
 */
final class WallpaperEngine extends WallpaperService.Engine implements Runnable {
	private final WallpaperS service;
	// Its sprites and drawing, not shown as a view.
	private final FireflyLayout fireflies;
	private boolean visible;

	WallpaperEngine(WallpaperS service) {
		// An engine is an inner class, so it needs its enclosing service instance.
		service.super();
		this.service = service;
		fireflies = new FireflyLayout(service);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		this.visible = visible;
		if (visible) {
			run();
		} else {
			// Removing the pending frame stops the loop, as run won't post again while not
			// visible.
			service.handler.removeCallbacks(this);
		}
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		onVisibilityChanged(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		onVisibilityChanged(false);
	}

	// Draws one frame and asks for the next.
	public void run() {
		SurfaceHolder holder = getSurfaceHolder();
		Canvas canvas = holder.lockCanvas();
		// lockCanvas gives null while the surface isn't ready, and that frame is skipped.
		if (canvas != null) {
			drawFrame(canvas);
			holder.unlockCanvasAndPost(canvas);
		}
		// Clears any other pending post, so only one frame loop runs.
		service.handler.removeCallbacks(this);
		if (visible) {
			// About 25 frames a second.
			service.handler.postDelayed(this, 40L);
		}
	}

	final void drawFrame(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		fireflies.drawAnimation(canvas);
	}
}
