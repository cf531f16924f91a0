package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;

/**
 * The clock format choice, in R.array.arrays order: 12-hour, then 24-hour.
 */
final class TimeFormatChoiceListener implements DialogInterface.OnClickListener {
	private final LockSettings settings;

	TimeFormatChoiceListener(LockSettings settings) {
		this.settings = settings;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Index 1 passes true; every other index, 0 included, passes false.
		LockSettings.setTimeFormat(settings, which == 1);
		dialog.dismiss();
	}
}
