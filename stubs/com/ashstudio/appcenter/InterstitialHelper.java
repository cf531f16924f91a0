package com.ashstudio.appcenter;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the app-center's interstitial ads: it loads and shows no ad.
 */
public class InterstitialHelper {
	public static InterstitialAd load(Context context, String adUnitId, boolean a, boolean b) {
		return new InterstitialAd();
	}

	public static void show(InterstitialAd interstitial) {
	}
}
