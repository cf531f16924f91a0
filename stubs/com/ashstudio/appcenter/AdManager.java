package com.ashstudio.appcenter;

import android.content.Context;

import com.google.android.gms.ads.e;

/**
 * Stand-in for the app-center's ad helper: it loads and shows no ad.
 */
public class AdManager {
	public static e createInterstitial(Context context, String adUnitId, boolean a, boolean b) {
		return new e();
	}

	public static void loadInterstitial(e interstitial) {
	}
}
