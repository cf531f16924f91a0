package com.ashstudio.appcenter;

/**
 * Stand-in for the app-center's promotion session: there is none to end.
 */
public class AppCenterSession {
	public static void end() {
	}
}
