package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request builder under its short name.
 */
public final class c {
	public b_2 a() {
		return new b_2();
	}
}
