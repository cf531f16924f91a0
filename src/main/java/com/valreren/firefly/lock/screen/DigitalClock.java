/*
 * Shows the current time and date in two TextViews, both using a font loaded once from assets.
 * updateTime reads the clock and picks a 24-hour or 12-hour pattern from the system setting. It
 * then gives ClockHelper the hour mode and AM/PM and refreshes the date line. While attached, a
 * receiver for time ticks, time, zone and locale changes and an observer on system settings are
 * registered. onFinishInflate must run before attach, because updateTime uses the views and helper
 * it creates.
 */
package com.valreren.firefly.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DigitalClock extends RelativeLayout {

	final Handler handler = new Handler();
	private String timeFormat;
	Calendar calendar;
	ClockHelper helper;

	private TextView timeView;
	private TextView dateView;

	private Context context;
	private ContentObserver settingsObserver;
	private final BroadcastReceiver timeReceiver = new TimeReceiver(this);
	private static Typeface typeface;

	public DigitalClock(Context context) {
		this(context, null);
		this.context = context;
	}

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	private void updateDate() {
		Calendar now = Calendar.getInstance();
		// Weekday and date are formatted separately in the user's locale and joined as weekday,
		// comma, date.
		String weekday = DateUtils.formatDateTime(getContext(),
				now.getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY);
		String date = DateUtils.formatDateTime(getContext(),
				now.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE);
		dateView.setText(weekday + ", " + date);
	}

	final void updateFormat() {
		boolean is24Hour = DateFormat.is24HourFormat(getContext());
		// hh gives 01 to 12, so 13:05 shows as 01:05 in 12-hour mode; AM/PM is passed to
		// ClockHelper instead of being part of the text.
		timeFormat = is24Hour ? "HH:mm" : "hh:mm";
		helper.setTwelveHour(!is24Hour);
	}

	public final void updateTime() {
		calendar = Calendar.getInstance();
		updateFormat();
		helper.update();
		// A new SimpleDateFormat is built on each call because timeFormat can change between
		// calls.
		timeView.setText(new SimpleDateFormat(timeFormat).format(calendar.getTime()));
		// Calendar.AM is 0, so setAm receives true for any time before noon.
		helper.setAm(calendar.get(Calendar.AM_PM) == Calendar.AM);
		updateDate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
		// Each registration here is undone in onDetachedFromWindow, using the same stored context.
		context.registerReceiver(timeReceiver, filter);
		settingsObserver = new SettingsObserver(this);
		context.getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true, settingsObserver);
		// Refreshing now shows the right time before the first minute tick arrives.
		updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		context.unregisterReceiver(timeReceiver);
		context.getContentResolver().unregisterContentObserver(
				settingsObserver);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		timeView = (TextView) findViewById(R.id.time);
		dateView = (TextView) findViewById(R.id.date);
		// The typeface is static, so every DigitalClock shares one asset load.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "lightfont.otf");
		}
		timeView.setTypeface(typeface);
		dateView.setTypeface(typeface);
		helper = new ClockHelper(this, typeface);
		calendar = Calendar.getInstance();
		// Only the format and date are set at inflation; the time text is first filled in by
		// updateTime on attach.
		updateFormat();
		updateDate();
	}
}
