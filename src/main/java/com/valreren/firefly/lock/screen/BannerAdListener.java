package com.valreren.firefly.lock.screen;

import android.widget.LinearLayout;

/**
 * Shows the launcher's banner container once an ad has loaded.
 */
final class BannerAdListener extends AdLoadListener {
	BannerAdListener(MainActivity activity, LinearLayout container) {
		// The activity is passed as the context, which the parent does not keep.
		super(activity, container);
	}
}
