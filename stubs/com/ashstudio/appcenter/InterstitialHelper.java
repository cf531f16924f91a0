package com.ashstudio.appcenter;

import android.content.Context;

import com.google.android.gms.ads.e;

/**
 * Stand-in for the app-center's interstitial ads: it loads and shows no ad.
 */
public class InterstitialHelper {
	public static e load(Context context, String adUnitId, boolean a, boolean b) {
		return new e();
	}

	public static void show(e interstitial) {
	}
}
