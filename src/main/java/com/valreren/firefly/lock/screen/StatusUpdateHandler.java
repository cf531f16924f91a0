package com.valreren.firefly.lock.screen;

import android.os.Handler;
import android.os.Message;

/**
 * Applies the status readings on the view's thread: message 100 is a battery reading, with the
 * status in arg1 and the percent in arg2.
 */
final class StatusUpdateHandler extends Handler {
	private final StatusBar statusBar;

	/**
	 * Bound to the looper of the thread that creates it.
	 */
	StatusUpdateHandler(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 100) {
			statusBar.updateBattery(msg.arg1, msg.arg2);
		}
	}
}
