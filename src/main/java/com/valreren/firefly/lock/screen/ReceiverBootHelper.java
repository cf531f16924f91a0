/*
 * On any broadcast it receives, starts ServiceKeyguard with the "start_lock" extra so the service
 * shows the lock.
 */
package com.valreren.firefly.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootHelper extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent s = new Intent(context, ServiceKeyguard.class);
		s.putExtra("start_lock", true);
		s.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(s);
	}
}
