package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, under its named and its short members: it loads and
 * shows no ad, so its listener is never called.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	// The short names: unit id, size, listener, load, destroy, pause and resume.
	public void a(String adUnitId) {
	}

	public void a(d adSize) {
	}

	public void a(AdListener listener) {
	}

	public void a(b_2 request) {
	}

	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
