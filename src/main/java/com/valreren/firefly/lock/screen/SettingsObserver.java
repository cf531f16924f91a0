package com.valreren.firefly.lock.screen;

import android.database.ContentObserver;

/**
 * Refreshes the clock when a system setting changes, such as the 12/24 hour format.
 */
final class SettingsObserver extends ContentObserver {
	private final DigitalClock clock;

	SettingsObserver(DigitalClock clock) {
		// Changes arrive on the clock's handler, so updateTime runs on its thread.
		super(clock.handler);
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange) {
		clock.updateTime();
	}
}
