package com.valreren.firefly.lock.screen;

import com.ashstudio.appcenter.AppCenter;

/**
 * Runs 2 seconds after a lock preview is asked for from the settings screen.
 */
final class ServiceLauncher implements Runnable {
	/**
	 * The settings activity is held until the task runs.
	 */
	private final LockSettings settings;

	ServiceLauncher(LockSettings settings) {
		this.settings = settings;
	}

	public void run() {
		AppCenter.onReturnFromPreview(settings);
	}
}
