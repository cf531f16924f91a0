/*
 * Provides a home-screen widget with one button that opens MainActivity. onUpdate gives each
 * widget a layout whose button sends a broadcast with the action "<package>.click". onReceive
 * starts MainActivity when that broadcast arrives, and for every broadcast it pushes the cached
 * RemoteViews to all of this provider's widget ids.
 */
package com.valreren.firefly.lock.screen;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	/**
	 * Shared by every widget id; onUpdate replaces it and onReceive fills it when it is null.
	 */
	private static RemoteViews views;

	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// views is static and can be null after a process restart before onUpdate runs, so it is
		// rebuilt here with the click intent that onUpdate gives it.
		if (views == null) {
			views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setOnClickPendingIntent(R.id.button, PendingIntent.getBroadcast(context, 0, new Intent(context.getPackageName() + ".click"), 0));
		}
		// Any other action, including the update broadcast that super.onReceive passes to
		// onUpdate, just falls through to the refresh below.
		if (intent.getAction().equals(context.getPackageName() + ".click")) {
			Intent launche = new Intent();
			launche.setClassName(context.getPackageName(), context.getPackageName() + ".MainActivity");
			launche.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launche);
		}
		AppWidgetManager widgetmanager = AppWidgetManager.getInstance(context);
		ComponentName project = new ComponentName(context, Widget.class);
		widgetmanager.updateAppWidget(widgetmanager.getAppWidgetIds(project), views);
	}

	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		int N = appWidgetIds.length;

		for (int i = 0; i < N; ++i) {
			views = new RemoteViews(context.getPackageName(), R.layout.widget);
			Intent intent = new Intent(context.getPackageName() + ".click");
			// The same action and request code 0 give every widget an equal PendingIntent, so all
			// buttons send the identical click broadcast.
			PendingIntent piBase = PendingIntent.getBroadcast(context, 0, intent, 0);
			views.setOnClickPendingIntent(R.id.button, piBase);
			appWidgetManager.updateAppWidget(appWidgetIds[i], views);
		}
	}
}
