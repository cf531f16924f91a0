package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener; onAdLoaded() is called when an ad loads, which never
 * happens here.
 */
public class AdListener {
	public void onAdLoaded() {
	}
}
