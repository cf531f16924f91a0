package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size under its short name.
 */
public final class d {
	public static final d g = new d();
}
