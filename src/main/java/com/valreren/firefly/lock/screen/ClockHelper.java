package com.valreren.firefly.lock.screen;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/**
 * The clock's AM/PM view, shown only in 12-hour mode.
 */
final class ClockHelper {
	private final TextView amPmView;
	/**
	 * Index 0 is the locale's AM string and index 1 its PM string.
	 */
	private final String[] amPm = new DateFormatSymbols().getAmPmStrings();
	private boolean twelveHour;

	ClockHelper(DigitalClock clock, Typeface typeface) {
		amPmView = (TextView)clock.findViewById(R.id.am_pm);
		amPmView.setTypeface(typeface);
	}

	/**
	 * The visibility changes only on the next update.
	 */
	final void setTwelveHour(boolean twelveHour) {
		this.twelveHour = twelveHour;
	}

	final void setAm(boolean am) {
		amPmView.setText(amPm[am ? 0 : 1]);
	}

	// Shows or hides the view for the mode.
	final void update() {
		amPmView.setVisibility(twelveHour ? View.VISIBLE : View.GONE);
	}
}
