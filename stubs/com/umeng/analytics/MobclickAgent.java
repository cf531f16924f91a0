package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service: it records and sends nothing.
 */
public final class MobclickAgent {
	public static void onEvent(Context context, String event) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
