package com.valreren.firefly.lock.screen;

/**
 * The percent arrives already worked out from the broadcast's level and scale.
 */
public interface BatteryListener {
	// The status is a BatteryManager status, such as 2 for charging.
	void onBatteryChanged(int status, int percentage);
}
