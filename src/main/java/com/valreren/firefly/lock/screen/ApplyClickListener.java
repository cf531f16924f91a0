package com.valreren.firefly.lock.screen;

import android.view.View;
import android.widget.Gallery;

/**
 * The set button saves the gallery's selected wallpaper, as a tap on it does.
 */
final class ApplyClickListener implements View.OnClickListener {
	private final WallpaperChooserDialogFragment fragment;
	private final Gallery gallery;

	ApplyClickListener(WallpaperChooserDialogFragment fragment, Gallery gallery) {
		this.fragment = fragment;
		this.gallery = gallery;
	}

	public void onClick(View view) {
		// With nothing selected, the view is null and the position is -1, and onItemClick receives
		// them as they are.
		fragment.onItemClick(gallery, gallery.getSelectedView(), gallery.getSelectedItemPosition(), 0);
	}
}
