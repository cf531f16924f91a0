/*
 * Makes a hidden ad container visible when the ad library reports a loaded ad; before that, the
 * container keeps whatever visibility its layout gave it.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the ad container once an ad has loaded.
 */
class AdLoadListener extends AdListener {
	private final LinearLayout container;

	AdLoadListener(Context context, LinearLayout container) {
		this.container = container;
	}

	@Override
	public void onAdLoaded() {
		container.setVisibility(View.VISIBLE);
	}
}
