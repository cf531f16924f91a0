package com.valreren.firefly.lock.screen;

import com.ashstudio.appcenter.AppUtils;

/**
 * Runs 2 seconds after a lock preview is asked for from the launcher screen.
 */
final class PreviewResetTask implements Runnable {
	/**
	 * The activity is held until the task runs.
	 */
	private final MainActivity activity;

	PreviewResetTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		AppUtils.onPreviewReturned(activity);
	}
}
