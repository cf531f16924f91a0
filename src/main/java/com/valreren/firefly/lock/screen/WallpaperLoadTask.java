package com.valreren.firefly.lock.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Decodes the selected wallpaper off the main thread and shows it behind the chooser, unless it
 * was aborted or cancelled first.
 */
final class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
	private final WallpaperChooserDialogFragment fragment;
	private boolean aborted;

	WallpaperLoadTask(WallpaperChooserDialogFragment fragment) {
		this.fragment = fragment;
	}

	// A newer selection replaces this one.
	final void abort() {
		aborted = true;
	}

	@Override
	protected Bitmap doInBackground(Integer... positions) {
		// Skips the decode when a newer selection has already replaced this one.
		if (isCancelled() || aborted) {
			return null;
		}
		return BitmapFactory.decodeResource(fragment.getResources(), (Integer)fragment.fullIds.get(positions[0]));
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null || aborted || isCancelled()) {
			return;
		}
		if (fragment.bitmap != null) {
			// Frees the previous bitmap's pixels before the drawable is switched to the new one.
			fragment.bitmap.recycle();
		}
		fragment.bitmap = bitmap;
		fragment.background.setBitmap(bitmap);
		// Asks the drawable's callback to redraw with the new bitmap.
		fragment.background.invalidateSelf();
	}
}
