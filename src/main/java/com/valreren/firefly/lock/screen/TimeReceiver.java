package com.valreren.firefly.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the clock on the time, time zone and locale broadcasts.
 */
final class TimeReceiver extends BroadcastReceiver {
	private final DigitalClock clock;

	TimeReceiver(DigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action isn't checked, so every broadcast it is registered for refreshes the clock
		// alike.
		clock.updateTime();
	}
}
