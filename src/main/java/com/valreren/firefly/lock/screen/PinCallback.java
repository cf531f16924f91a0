package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the lock as a full-screen window above other apps, and removes it on unlock.
 */
public class PinCallback {
	private final WindowManager windowManager;
	private View lockView;
	boolean viewAttached = false;

	public PinCallback(Context context) {
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	}

	// The inflated main_lock layout.
	public final void setLockView(View lockView) {
		this.lockView = lockView;
	}

	public final void show() {
		// The flag keeps addView from being called twice for the one view, which would throw.
		if (!viewAttached) {
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
					PixelFormat.TRANSLUCENT);
			windowManager.addView(lockView, params);
			viewAttached = true;
		}
	}

	// The right PIN was entered.
	public final void unlock() {
		// Unlocking when the lock isn't shown does nothing.
		if (viewAttached) {
			windowManager.removeView(lockView);
			viewAttached = false;
		}
	}

	// The first page was swiped to, with no PIN set.
	public final void onPageSwipe() {
		unlock();
	}
}
