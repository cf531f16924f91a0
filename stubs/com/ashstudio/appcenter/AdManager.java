package com.ashstudio.appcenter;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the app-center's ad helper: it loads and shows no ad.
 */
public class AdManager {
	public static InterstitialAd createInterstitial(Context context, String adUnitId, boolean a, boolean b) {
		return new InterstitialAd();
	}

	public static void loadInterstitial(InterstitialAd interstitial) {
	}
}
