package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;

/**
 * Closes the lock photo dialog, leaving the photo as it was.
 */
final class PhotoCancelListener implements DialogInterface.OnClickListener {
	PhotoCancelListener(LockSettings settings) {
	}

	public void onClick(DialogInterface dialog, int which) {
		// Dismissing stores nothing, so the earlier photo stays.
		dialog.dismiss();
	}
}
