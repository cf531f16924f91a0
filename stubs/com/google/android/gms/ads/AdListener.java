package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener; a() is called when an ad loads, which never happens here.
 */
public class AdListener {
	public void a() {
	}
}
