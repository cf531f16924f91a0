/*
 * Robolectric tests that build the two main screens, check that setup starts ServiceKeyguard, then
 * click each button and check what it started. tap reports an explicit start by its class name, a
 * store link by its data URI, and returns null when nothing started. A preview is checked as a
 * service start with the start_preview extra, not as an activity.
 */
package com.valreren.firefly.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen MainActivity and the other main screen MainSettings, tapped as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
	private static String tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs anything the click handler posted before the started intents are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Example: the settings button yields the LockSettings class name, a store button yields
		// its market URI, and btn_app_hotapps yields null because it starts nothing.
		return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
	}

	private static void checkPreview(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// The preview must be the next recorded service start, which only holds once setup's own
		// ServiceKeyguard start has been read.
		assertTrue(shadowOf(activity).getNextStartedService().hasExtra("start_preview"));
	}

	@Test
	public void launcherScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup() runs create, start and resume, and the service start it makes is read here. This
		// is the read checkPreview relies on.
		assertEquals(ServiceKeyguard.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		assertEquals(LockSettings.class.getName(), tap(activity, R.id.set));
		checkPreview(activity, R.id.show_view);
		assertEquals("market://search?q=pub:NorthwindStudio", tap(activity, R.id.btn_app_moregames));
		assertEquals("market://details?id=com.valreren.remotecontrol", tap(activity, R.id.btn_app_internet));
		assertEquals("market://details?id=com.valreren.galaxy.space.lock.screen", tap(activity, R.id.btn_app_galaxy));
		assertEquals("market://details?id=com.valreren.ios8.lockscreen", tap(activity, R.id.btn_app_ios8));
		assertNull(tap(activity, R.id.btn_app_hotapps));

		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// The main looper is idled before checking, so work posted by the back press runs first.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherMainScreen() {
		MainSettings activity = Robolectric.buildActivity(MainSettings.class).setup().get();
		assertEquals(ServiceKeyguard.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		assertEquals(LockSettings.class.getName(), tap(activity, R.id.btn_settings));
		checkPreview(activity, R.id.btn_preview);
		assertEquals("market://details?id=com.valreren.remotecontrol", tap(activity, R.id.app_remote));
		assertEquals("market://details?id=com.valreren.ios8.lockscreen", tap(activity, R.id.app_ios8));
		// Both publisher buttons use MainSettings.developerName, so the expected URI changes with
		// that field.
		assertEquals("market://search?q=pub:" + MainSettings.developerName, tap(activity, R.id.btn_great_apps));
		assertEquals("market://search?q=pub:" + MainSettings.developerName, tap(activity, R.id.btn_syne_apps));

		activity.onBackPressed();
		// Here finishing is checked without idling, so this screen's back press must finish at
		// once.
		assertTrue(activity.isFinishing());
	}
}
