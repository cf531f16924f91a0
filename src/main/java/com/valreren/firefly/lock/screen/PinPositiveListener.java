package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;

/**
 * Takes the PIN from dialog 3 and asks for it again in dialog 4.
 */
final class PinPositiveListener implements DialogInterface.OnClickListener {
	private final LockSettings settings;

	PinPositiveListener(LockSettings settings) {
		this.settings = settings;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Kept as typed, unchecked, until dialog 4 compares it with the repeated entry.
		settings.password = settings.passwordInput.getText().toString();
		settings.showDialog(4);
	}
}
