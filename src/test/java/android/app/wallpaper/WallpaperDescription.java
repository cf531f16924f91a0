package android.app.wallpaper;

import android.util.SparseArray;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class of SDK 36, which SDK 35 lacks, so that
 * WallpaperManager fails to load without it. Test classpath only.
 */
public final class WallpaperDescription {
	/**
	 * An empty set, so the shadow finds no crop hints.
	 */
	public SparseArray getCropHints() {
		return new SparseArray();
	}
}
