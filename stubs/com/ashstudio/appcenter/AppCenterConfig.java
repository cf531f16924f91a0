package com.ashstudio.appcenter;

/**
 * Stand-in for the app-center's settings, which the launcher fills in.
 */
public class AppCenterConfig {
	public static String hiddenDirName;
	public static String developerName = "";
	public static boolean debug;
	public static String primaryUnitId;
	public static String secondaryUnitId;
	public static String adPublisherId = "";
}
