package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size.
 */
public final class AdSize {
	/**
	 * BANNER carries no size here, unlike the ads SDK, where it is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
