/*
 * Loads one interstitial ad when onCreate runs and shows that same ad on every showAd call,
 * whatever name is passed, so onCreate must come first or showAd passes null. Both store methods
 * open the same developer listing.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.os.Handler;

import com.ashstudio.appcenter.AppCenter;
import com.ashstudio.appcenter.InterstitialHelper;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Promotion for MainSettings: the store's listings of the developer's apps, and the ad stand-in.
 */
public class PromoHelper {
	private final Activity activity;
	private InterstitialAd interstitialAd;

	public PromoHelper(Activity activity, Handler handler) {
		this.activity = activity;
	}

	public final void onCreate() {
		interstitialAd = InterstitialHelper.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", false, true);
	}

	public final void showGreatApps() {
		AppCenter.showMoreApps(activity, MainSettings.developerName);
	}

	public final void showSyneApps() {
		AppCenter.showMoreApps(activity, MainSettings.developerName);
	}

	public final void showAd(String name) {
		InterstitialHelper.show(interstitialAd);
	}

	public final void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}
}
