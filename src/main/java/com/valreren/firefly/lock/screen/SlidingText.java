/*
 * Provides the lock screen's label view, which holds R.string.main_text as a SpannableString. It
 * prepares five white foreground color spans whose alpha peaks at the middle level. A
 * ScrollRunnable built with this view is posted on the view's handler when the view is inflated,
 * attached or started, and removed when it is stopped or detached. The paused, detached and
 * stopped flags and offset are package-private state kept alongside it.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingText extends LinearLayout {
	/**
	 * Static so the font asset is loaded once and shared by every instance.
	 */
	private static Typeface typeface;
	int textLength;
	TextView textView;
	Handler handler = new Handler();
	SpannableString text;
	CharacterStyle colorSpan1;
	CharacterStyle colorSpan2;
	CharacterStyle colorSpan3;
	CharacterStyle colorSpan4;
	CharacterStyle colorSpan5;

	private Context context;
	private ScrollRunnable scroller = new ScrollRunnable(this);
	int offset = -4;
	boolean paused = false;
	boolean detached = false;
	boolean stopped = false;

	/**
	 * Alpha by level: 1 and 5 give 88, 2 and 4 give 168, and 3 or any other value gives 255, so
	 * the ramp is symmetric around level 3.
	 */
	private static int colorForLevel(int level) {
		int a;
		switch (level) {
		case 5:
		case 1:
			a = 88;
			break;
		case 4:
		case 2:
			a = 168;
			break;
		case 3:
		default:
			a = 255;
			break;
		}
		return Color.argb(a, 255, 255, 255);
	}

	public SlidingText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		String source = this.getResources().getString(R.string.main_text);
		this.textLength = source.length();
		this.text = new SpannableString(source);
		this.colorSpan1 = new ForegroundColorSpan(colorForLevel(1));
		this.colorSpan2 = new ForegroundColorSpan(colorForLevel(2));
		this.colorSpan3 = new ForegroundColorSpan(colorForLevel(3));
		this.colorSpan4 = new ForegroundColorSpan(colorForLevel(4));
		this.colorSpan5 = new ForegroundColorSpan(colorForLevel(5));
	}

	public final void start() {
		this.stopped = false;
		this.handler.post(this.scroller);
	}

	/**
	 * removeCallbacks drops every queued copy of the runnable, not just one.
	 */
	public final void stop() {
		this.stopped = true;
		this.handler.removeCallbacks(this.scroller);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.detached = false;
		this.handler.post(this.scroller);
	}

	protected void onDetachedFromWindow() {
		this.detached = true;
		// Removing the runnable on detach stops it from being posted against a view no longer on
		// screen.
		this.handler.removeCallbacks(this.scroller);
		super.onDetachedFromWindow();
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.textView = (TextView)this.findViewById(R.id.slidingtext);
		if (typeface == null) {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "HelveticaNeueLTStd-Lt-large-less-greater.otf");
		}
		this.textView.setTypeface(typeface);
		this.handler.post(this.scroller);
	}
}
