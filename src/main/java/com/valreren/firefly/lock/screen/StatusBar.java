/*
 * Shows the battery level in the lock screen's status row. While attached, it registers itself
 * with the BatteryMonitor and NetworkMonitor instances and starts them. Their callbacks do no view
 * work; they post message 100 (battery) or 101 (signal) to StatusUpdateHandler. Each callback
 * first removes any queued message of its kind, so only the latest reading waits. updateBattery
 * changes the icon and text.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;
import android.telephony.SignalStrength;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StatusBar extends RelativeLayout implements BatteryListener, SignalListener {

	private Handler handler = new StatusUpdateHandler(this);
	ImageView batteryIcon;
	TextView percentText;
	private Context context;
	private NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
	private BatteryMonitor batteryMonitor = BatteryMonitor.getInstance();
	int batteryStatus = -1;
	int percent = -1;

	public StatusBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	// Refreshes the battery icon and percentage only when status or level changed
	void updateBattery(int status, int percentage) {
		// Both start at -1, so the first reading always updates the view.
		if (this.batteryStatus != status || this.percent != percentage) {
			this.percent = percentage;
			this.batteryStatus = status;
			// Charging overrides the level icon. Otherwise the icon is chosen by buckets: above 75,
			// above 50, above 25, or the rest. For example, 60 picks the "> 50" icon.
			int icon = status == BatteryManager.BATTERY_STATUS_CHARGING ? 2130837523 : percentage > 75 ? 2130837522 : percentage > 50 ? 2130837521
					: percentage > 25 ? 2130837520 : 2130837519;
			// The text is the raw percentage, e.g. 60 shows as "60%".
			this.percentText.setText(percentage + "%");
			this.batteryIcon.setImageResource(icon);
		}
	}

	@Override
	public final void onBatteryChanged(int status, int percentage) {
		// Status and percentage travel as arg1 and arg2; removing the pending message first keeps
		// at most one battery update queued.
		handler.removeMessages(100);
		handler.obtainMessage(100, status, percentage).sendToTarget();
	}

	@Override
	public final void onSignalStrengthChanged(SignalStrength signalStrength) {
		// Null readings are dropped; otherwise the object travels as obj of message 101.
		if (signalStrength != null) {
			handler.removeMessages(101);
			handler.obtainMessage(101, signalStrength).sendToTarget();
		}
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.batteryMonitor.setListener(this);
		this.networkMonitor.setListener(this);
		this.batteryMonitor.start(context);
		this.networkMonitor.start(context);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.networkMonitor.stop(this.context);
		this.batteryMonitor.stop();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.batteryIcon = (ImageView)this.findViewById(R.id.signal_strength);
		this.percentText = (TextView)this.findViewById(R.id.battery_percent);
	}
}
