package com.ashstudio.appcenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the app-center helper, which no registry serves. Its settings calls and store links
 * do real work; its ads and promotion do nothing.
 */
public class AppCenter {
	public static String shareSubject = "";
	public static String appPackage = "";
	private final Handler handler;

	/**
	 * Message 5 opens the list of the developer's apps and message 3 (back) closes the activity.
	 */
	public AppCenter(final Activity activity, boolean showAds, boolean showPromotion) {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 5) {
					showMoreApps(activity);
				} else if (msg.what == 3) {
					activity.finish();
				}
			}
		};
	}

	public Handler getHandler() {
		return handler;
	}

	public void resume() {
	}

	public void destroy() {
	}

	// The app's default preferences file, which the settings screen writes.
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).commit();
	}

	// The home lock switch, on when never written.
	public static boolean isLockEnabled(Context context) {
		return getBoolean(context, "key_enable_home_lock", true);
	}

	public static void init(Context context) {
		appPackage = context.getPackageName();
		shareSubject = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static void rateApp(Context context) {
		AppUtils.openStorePage(context, context.getPackageName());
	}

	public static void showMoreApps(Context context) {
		showMoreApps(context, AppCenterConfig.developerName);
	}

	// The store's list of a developer's apps.
	public static void showMoreApps(Context context, String developerName) {
		AppUtils.open(context, "market://search?q=pub:" + developerName);
	}

	// Ads after a preview: none here.
	public static void onReturnFromPreview(Context context) {
	}
}
