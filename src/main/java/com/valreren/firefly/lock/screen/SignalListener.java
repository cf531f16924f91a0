package com.valreren.firefly.lock.screen;

import android.telephony.SignalStrength;

/**
 * Receives each raw signal reading that NetworkMonitor forwards, unprocessed.
 */
public interface SignalListener {
	void onSignalStrengthChanged(SignalStrength signalStrength);
}
