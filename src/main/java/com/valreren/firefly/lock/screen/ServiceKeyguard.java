/*
 * Runs as a long-lived service that owns the lock screen. onCreate registers ScreenReceiver for
 * screen on/off and phone-state broadcasts, creates the system keyguard lock and a PinCallback,
 * and then disables or re-enables the system keyguard to match the "key_enable_screen" preference.
 * Start intents that carry "start_lock" or "start_preview" lead to showLock. With home lock
 * enabled, showLock shows the PIN view through PinCallback; otherwise it launches
 * LockViewMainActivity. START_STICKY asks the system to restart the service if it is killed.
 */
package com.valreren.firefly.lock.screen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;

public class ServiceKeyguard extends Service {
	/**
	 * Static so the static disable and re-enable methods can reach it; it is null until onCreate
	 * runs, and both methods do nothing while it is null.
	 */
	private static KeyguardManager.KeyguardLock keyguardLock;
	LockView lockView;
	boolean starting = false;
	private ScreenReceiver screenReceiver;
	private TelephonyManager telephonyManager;
	PinCallback lockController;

	public static void disableKeyguard() {
		if (keyguardLock != null) {
			keyguardLock.disableKeyguard();
		}
	}

	final void showLock(boolean fromAppPreview) {
		// No lock appears while the phone rings or a call is active. A preview ignores the
		// "key_enable_screen" setting.
		if (this.telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE && (this.isScreenEnabled() || fromAppPreview)) {
			if (LockSettings.isHomeLockEnabled(getApplicationContext())) {
				// The layout is inflated again when none exists yet or the previous one is no
				// longer attached; otherwise the existing view is shown again.
				if (this.lockView == null || !this.lockController.viewAttached) {
					View lockContainer = View.inflate(this, R.layout.main_lock, null);
					this.lockController.setLockView(lockContainer);
					this.lockView = (LockView)lockContainer.findViewById(R.id.lock_view);
					this.lockView.setPinCallback(this.lockController);
				}
				this.lockController.show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, LockViewMainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	}

	public static void reenableKeyguard() {
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
	}

	/**
	 * Acts only while the system keyguard is in restricted input mode: it is disabled when the
	 * app's lock is on and re-enabled when it is off.
	 */
	final void checkKeyguardState() {
		KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		if (isScreenEnabled()) {
			if (km.inKeyguardRestrictedInputMode()) {
				disableKeyguard();
			}
		} else if (km.inKeyguardRestrictedInputMode()) {
			reenableKeyguard();
		}
	}

	private boolean isScreenEnabled() {
		SharedPreferences sp = getSharedPreferences(getPackageName() + "_preferences", MODE_MULTI_PROCESS);
		// Defaults to true, so the lock is on until the user turns it off.
		return sp.getBoolean("key_enable_screen", true);
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

    public void onCreate() {
		super.onCreate();
		starting = true;
		screenReceiver = new ScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(screenReceiver, filter);
		this.telephonyManager = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
		ServiceKeyguard.keyguardLock = ((KeyguardManager)getSystemService(KEYGUARD_SERVICE))
				.newKeyguardLock("LockScreen");
		this.lockController = new PinCallback(getApplicationContext());
		checkKeyguardState();
    }

	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart delivers a null intent, which shows nothing; if both extras are
		// present, the call counts as a preview.
		if (intent != null && (intent.hasExtra("start_lock") || intent.hasExtra("start_preview"))) {
			showLock(intent.hasExtra("start_preview"));
		}
		return START_STICKY;
	}
}
