package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Stores the PIN and turns the PIN lock on when the repeated PIN matches and has the four digits
 * that the lock pad checks; otherwise it stores nothing.
 */
final class NewPinPositiveListener implements DialogInterface.OnClickListener {
	private final LockSettings settings;

	NewPinPositiveListener(LockSettings settings) {
		this.settings = settings;
	}

	public void onClick(DialogInterface dialog, int which) {
		String confirm = settings.confirmInput.getText().toString();
		if (confirm.equals(settings.password) && confirm.matches("[0-9]{4}")) {
			// commit writes synchronously, so the PIN is stored before the lock is turned on.
			settings.prefsEditor().putString("key_password", confirm).commit();
			settings.hasPassword = true;
			LockSettings.setPinLockEnabled(settings, true);
		} else {
			Toast.makeText(settings, R.string.pin_refused, Toast.LENGTH_SHORT).show();
			// Takes the cancel path, so with no stored PIN the box is unchecked again.
			new PinCancelListener(settings).onClick(dialog, which);
		}
	}
}
