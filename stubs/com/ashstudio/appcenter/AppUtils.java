package com.ashstudio.appcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the app-center's utilities, which no registry serves: store pages open for real;
 * there are no ads.
 */
public class AppUtils {
	public static void init(Context context) {
		AppCenter.init(context);
	}

	// The store page of a package.
	public static void openStorePage(Context context, String packageName) {
		open(context, "market://details?id=" + packageName);
	}

	static void open(Context context, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void onPreviewReturned(Context context) {
	}

	// No ads here, so there is never an exit ad.
	public static boolean shouldShowExitAd(Context context) {
		return false;
	}
}
