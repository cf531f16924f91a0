package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial ad; it loads and shows nothing.
 */
public final class InterstitialAd {
}
