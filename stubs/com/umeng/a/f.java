package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics service under its short names: it records and sends nothing.
 */
public final class f {
	public static void a(Context context, String event) {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
