package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * Leaves the PIN lock as it was: with no PIN stored, the PIN box is unchecked again, so the lock
 * never asks for a PIN that was not set.
 */
class PinCancelListener implements DialogInterface.OnClickListener {
	private final LockSettings settings;

	PinCancelListener(LockSettings settings) {
		this.settings = settings;
	}

	public void onClick(DialogInterface dialog, int which) {
		// With a PIN stored, the box stays checked, so a failed change keeps the old PIN lock.
		if (!settings.hasPassword) {
			((CheckBoxPreference)settings.findPreference("key_enable_pin_lock")).setChecked(false);
		}
	}
}
