/*
 * One shared receiver turns each battery-changed broadcast into a status code and a whole percent
 * for a single listener, between start and stop. start registers against the application context.
 * stop unregisters and clears that context, so calling stop before start, or calling it twice,
 * does nothing.
 */
package com.valreren.firefly.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reports the battery's status and percent from the battery-changed broadcasts.
 */
final class BatteryMonitor extends BroadcastReceiver {
	private static final BatteryMonitor instance = new BatteryMonitor();
	private BatteryListener listener;
	private Context context;

	static BatteryMonitor getInstance() {
		return instance;
	}

	final void setListener(BatteryListener listener) {
		this.listener = listener;
	}

	final void start(Context context) {
		this.context = context.getApplicationContext();
		this.context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	final void stop() {
		if (context != null) {
			context.unregisterReceiver(this);
			context = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		if (listener != null && scale > 0) {
			// The scale > 0 test guards the division. Integer division rounds down: level 37 of
			// scale 50 gives 3700 / 50 = 74.
			listener.onBatteryChanged(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0), level * 100 / scale);
		}
	}
}
