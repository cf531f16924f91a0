package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the push service's registration: there is none, so no id.
 */
public final class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return "";
	}
}
