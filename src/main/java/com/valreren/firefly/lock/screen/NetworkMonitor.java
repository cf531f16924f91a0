/*
 * One lazily created listener forwards signal-strength changes from the telephony service to a
 * single listener between start and stop. start and stop each look up the telephony service from
 * the context they are given. stop passes LISTEN_NONE for this same listener, which ends its
 * updates.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Reports the phone's signal strength while started.
 */
final class NetworkMonitor extends PhoneStateListener {
	private static NetworkMonitor instance;
	private SignalListener listener;

	static NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor();
		}
		return instance;
	}

	final void setListener(SignalListener listener) {
		this.listener = listener;
	}

	final void start(Context context) {
		((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_SIGNAL_STRENGTHS);
	}

	final void stop(Context context) {
		((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_NONE);
	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		if (listener != null) {
			listener.onSignalStrengthChanged(signalStrength);
		}
	}
}
