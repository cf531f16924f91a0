package com.valreren.firefly.lock.screen;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The lock photo choice, in R.array.imgs order: the system wallpaper, a built-in photo from the
 * chooser, or a gallery photo, which onActivityResult stores.
 */
final class PhotoChoiceListener implements DialogInterface.OnClickListener {
	private final LockSettings settings;

	PhotoChoiceListener(LockSettings settings) {
		this.settings = settings;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			// Clearing all three photo keys selects the system wallpaper.
			settings.prefsEditor().putInt("key_select_photo", 0).putInt("key_app_select_photo", 0)
					.putString("key_gallery_select_photo", "").commit();
		} else if (which == 1) {
			settings.startActivity(new Intent(settings, WallpaperChooser.class));
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// The choice index serves as the request code that onActivityResult receives.
			settings.startActivityForResult(intent, which);
		}
	}
}
