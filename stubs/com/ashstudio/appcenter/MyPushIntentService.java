package com.ashstudio.appcenter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push message service: no push message ever arrives.
 */
public class MyPushIntentService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
