package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request under its short name; it asks for nothing.
 */
public final class b_2 {
}
