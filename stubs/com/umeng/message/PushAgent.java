package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the push service: it registers for and receives nothing.
 */
public final class PushAgent {
	public static PushAgent getInstance(Context context) {
		return new PushAgent();
	}

	public void enable() {
	}

	public void setPushIntentServiceClass(Class serviceClass) {
	}

	public void onAppStart() {
	}
}
