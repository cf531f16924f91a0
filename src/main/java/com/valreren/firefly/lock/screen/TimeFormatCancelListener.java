package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;

/**
 * Closes the clock format dialog, leaving the format as it was.
 */
final class TimeFormatCancelListener implements DialogInterface.OnClickListener {
	TimeFormatCancelListener(LockSettings settings) {
	}

	public void onClick(DialogInterface dialog, int which) {
		// Dismissing stores nothing, so the current format stays.
		dialog.dismiss();
	}
}
