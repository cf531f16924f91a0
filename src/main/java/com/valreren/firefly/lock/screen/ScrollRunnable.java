package com.valreren.firefly.lock.screen;

import android.text.Spanned;
import android.text.style.CharacterStyle;

/**
 * Moves the bright five-character band of SlidingText one character along the text each tick,
 * from offset -4 until it has passed the end, then starts again.
 */
final class ScrollRunnable implements Runnable {
	private final SlidingText slidingText;

	ScrollRunnable(SlidingText slidingText) {
		this.slidingText = slidingText;
	}

	public void run() {
		SlidingText t = slidingText;
		// A stopped, detached or paused text posts nothing, so the loop ends until posted again.
		if (t.stopped || t.detached || t.paused) {
			return;
		}
		CharacterStyle[] spans = { t.colorSpan1, t.colorSpan2, t.colorSpan3, t.colorSpan4, t.colorSpan5 };
		for (int i = 0; i < spans.length; i++) {
			// Each span is removed first, so one past either end of the text isn't left at its old
			// place.
			t.text.removeSpan(spans[i]);
			int position = t.offset + i;
			if (position >= 0 && position < t.textLength) {
				t.text.setSpan(spans[i], position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		t.textView.setText(t.text);
		// With 10 characters the offset runs -4 to 10, 15 ticks, about 1.5 s a pass.
		t.offset = t.offset >= t.textLength ? -4 : t.offset + 1;
		// Inflate and attach both post the scroller, so one pending post is kept.
		t.handler.removeCallbacks(this);
		t.handler.postDelayed(this, 100L);
	}
}
