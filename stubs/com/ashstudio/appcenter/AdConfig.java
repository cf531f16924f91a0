package com.ashstudio.appcenter;

/**
 * Stand-in for the app-center's ad settings.
 */
public class AdConfig {
	public static String publisherId = "";
}
