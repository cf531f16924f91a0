/*
 * Provides a live wallpaper service whose engines are WallpaperEngine instances built with this
 * service, which also offers them a shared Handler.
 */
package com.valreren.firefly.lock.screen;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;

public class WallpaperS extends WallpaperService {
	final Handler handler = new Handler();

	public Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}
}
