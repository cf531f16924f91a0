package com.ashstudio.appcenter;

/**
 * Stand-in for the app-center's promotion cache: there is nothing to clear.
 */
public class AppCenterCache {
	public static void clear() {
	}
}
