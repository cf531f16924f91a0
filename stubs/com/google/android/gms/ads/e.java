package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial ad under its short name; it loads and shows nothing.
 */
public final class e {
}
