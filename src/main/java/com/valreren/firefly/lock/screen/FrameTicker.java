package com.valreren.firefly.lock.screen;

/**
 * Redraws the layout once a frame while it is neither stopped nor detached.
 */
final class FrameTicker implements Runnable {
	private final AnimLayoutBase layout;

	FrameTicker(AnimLayoutBase layout) {
		this.layout = layout;
	}

	public void run() {
		if (!layout.stopped && !layout.detached) {
			layout.invalidate();
			// Attach and start both post the ticker, so one pending post is kept.
			layout.handler.removeCallbacks(this);
			// 40 ms between frames gives about 25 frames a second.
			layout.handler.postDelayed(this, 40L);
		}
	}
}
