/*
 * Activity for the app's main settings screen. On creation it sets up a promo helper and a banner
 * ad, then starts the keyguard service with no extras. Button clicks go to the promo helper, the
 * lock settings screen, a preview request to the same service, or store pages. The pause, resume
 * and destroy callbacks pass on to the ad view, promo helper and analytics agent. onClick and
 * onDestroy share the handler field: a delayed preview callback is posted on it and cleared from
 * it.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.ashstudio.appcenter.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainSettings extends Activity {
	public static String developerName = "ExampleDev";
	public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String appPackageName = "com.valreren.firefly.lock.screen";
	private AdView adView;
	private PromoHelper promoHelper;
	private boolean previewStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_enter);

		// Must be set before the lifecycle callbacks below, which call it without null checks.
		promoHelper = new PromoHelper(this, new Handler());
		promoHelper.onCreate();

		final LinearLayout adLayout = (LinearLayout)findViewById(R.id.adviewll);
			adView = new AdView(this);
			adView.setAdUnitId(adUnitId);
			adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);	
			adLayout.addView(adView);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// The container is shown only after an ad loads, so a failed load leaves it as
					// the layout set it.
					adLayout.setVisibility(View.VISIBLE);
				}	
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		//start service
		Intent intent = new Intent(this, ServiceKeyguard.class);
		// Without the "start_preview" extra, this start is told apart from the preview request in
		// onClick.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(intent);
	}

	public void onClick(View v) {
		// Any id not listed falls through the switch and does nothing.
		switch(v.getId()) {
			case R.id.btn_great_apps:
				promoHelper.showGreatApps();
				break;
			case R.id.btn_syne_apps:
				promoHelper.showSyneApps();
				break;
			case R.id.btn_settings:
				Intent intent = new Intent();
				intent.setClass(this, LockSettings.class);
				startActivity(intent);
				break;
			case R.id.btn_preview:
				Intent intent2 = new Intent(this, ServiceKeyguard.class);
				intent2.putExtra("start_preview", true);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startService(intent2);
				// Makes the next onResume call onPreviewReturned once, so it still runs if the user
				// returns from the preview before the delayed call below fires.
				previewStarted = true;
				// Runs two seconds after the service is asked to start the preview. It can run as
				// well as the onResume call, so onPreviewReturned may run twice.
				handler.postDelayed(new Runnable() {
					public void run() {
						AppUtils.onPreviewReturned(MainSettings.this);
					}
				}, 2000L);
				break;
			case R.id.app_remote:
				AppUtils.openStorePage(this, "com.valreren.remotecontrol");
				break;
			case R.id.app_ios8:
				AppUtils.openStorePage(this, "com.valreren.ios8.lockscreen");
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// When this returns true the exit ad is shown and the activity stays open; the back press
		// is not passed on.
		if (AppUtils.shouldShowExitAd(this)) {
			promoHelper.showAd("ad1");
		} else {			
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// The ad is paused before the superclass and other pause hooks run.
		adView.pause();
		super.onPause();
		PromoHelper.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		promoHelper.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		if(previewStarted ) {
			AppUtils.onPreviewReturned(this);
			previewStarted = false;
		}
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		PromoHelper.onDestroy();
		// Drops a preview callback still pending, so it cannot run after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Created with the activity, so it posts to the main thread's looper.
	 */
	Handler handler = new Handler();
}
