package com.valreren.firefly.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Screen and phone broadcasts, for the lock service or for the lock activity.
 */
final class ScreenReceiver extends BroadcastReceiver {
	private ServiceKeyguard service;
	private LockViewMainActivity activity;

	ScreenReceiver(ServiceKeyguard service) {
		this.service = service;
	}

	ScreenReceiver(LockViewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The constructor that ran decides the branch: service if the service was given, otherwise
		// the activity.
		if (service != null) {
			// The service shows the lock when the screen goes off, and keeps the system keyguard in
			// step when it comes on.
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				service.showLock(false);
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				service.checkKeyguardState();
			}
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			// The lock showing under the system keyguard moves above it.
			if (activity.resumed && activity.keyguardManager.inKeyguardRestrictedInputMode()) {
				ServiceKeyguard.disableKeyguard();
			}
		} else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
			// A ringing call closes the lock so the call shows.
			activity.finish();
		}
	}
}
