/*
 * Robolectric tests that run ServiceKeyguard through create and start, deliver system broadcasts
 * on the main looper, and check whether the lock appears as a started LockViewMainActivity or as a
 * view added to the window manager. Preferences are written through LockScreenTest.prefs() before
 * the start or broadcast that reads them. Each unlock is then driven by synthetic touches or by
 * clicks on digit buttons. The helpers read Robolectric's record of window views and started
 * activities, and that record changes as each call reads it.
 */
package com.valreren.firefly.lock.screen;

import static com.valreren.firefly.lock.screen.LockScreenTest.lockActivity;
import static com.valreren.firefly.lock.screen.LockScreenTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * ServiceKeyguard, started as Android starts it, and unlocking the lock it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void startService(Intent intent) {
		// create() runs onCreate, then startCommand(0, 1) runs onStartCommand with no flags and
		// start id 1. Each call builds a new service instance.
		Robolectric.buildService(ServiceKeyguard.class, intent).create().startCommand(0, 1);
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// sendBroadcast only queues delivery, so the looper is idled to run the receivers before
		// anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The overlay windows shown.
	private List<View> windows() {
		// Views added through the window manager stay in this list until they are removed, so an
		// unlocked overlay leaves it empty.
		return ((ShadowWindowManagerImpl)Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	private Intent startedActivity() {
		// Each call removes and returns the oldest recorded start, or null once none is left, so a
		// second call never sees the same intent.
		return shadowOf(app).getNextStartedActivity();
	}

	// A finger drags the pages more than halfway toward the first page.
	private static void swipe(View view) {
		long now = SystemClock.uptimeMillis();
		int y = view.getHeight() / 2;
		// The finger goes down near the left edge at mid-height and lifts at 80% of the width, 100
		// ms later; on a view 480 wide it passes x = 10, 96, 384 and lifts at 384.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, view.getWidth() * 0.2f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, view.getWidth() * 0.8f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, y, 0));
	}

	private static void enter(View view, String pin) {
		for (char digit : pin.toCharArray()) {
			// Buttons are found by resource names "d0" to "d9" in the view's package, so "2580"
			// clicks d2, d5, d8 and d0 in that order.
			view.findViewById(view.getResources().getIdentifier("d" + digit, "id", view.getContext().getPackageName())).performClick();
		}
	}

	@Test
	public void screenOffShowsTheLockAsActivityOrOverlay() {
		// commit() writes synchronously, so the service sees the switch when the broadcast
		// arrives.
		prefs().edit().putBoolean("key_enable_home_lock", false).commit();
		startService(new Intent(app, ServiceKeyguard.class));
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(LockViewMainActivity.class.getName(), startedActivity().getComponent().getClassName());
		assertTrue(windows().isEmpty());

		// The service is not restarted, which shows the switch is read again on each screen-off
		// broadcast.
		prefs().edit().putBoolean("key_enable_home_lock", true).commit();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, windows().size());
		// The start from the first broadcast was already taken above, so null means this broadcast
		// started no activity.
		assertNull(startedActivity());
	}

	@Test
	public void swipeUnlocksWithoutAPin() {
		// No switch is written here, so the overlay path is expected, as windows().get(0) assumes.
		startService(new Intent(app, ServiceKeyguard.class));
		broadcast(Intent.ACTION_SCREEN_OFF);
		swipe(windows().get(0));
		assertTrue(windows().isEmpty());

		LockViewMainActivity activity = lockActivity();
		swipe(activity.getWindow().getDecorView());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rightPinUnlocksAndAWrongOneDoesNot() {
		prefs().edit().putBoolean("key_enable_pin_lock", true).putString("key_password", "2580").commit();
		startService(new Intent(app, ServiceKeyguard.class));
		broadcast(Intent.ACTION_SCREEN_OFF);
		View overlay = windows().get(0);
		// The wrong PIN must leave the single overlay in place.
		enter(overlay, "1111");
		assertEquals(1, windows().size());
		// Advancing the main looper clock one second runs any delayed work queued by the wrong
		// entry before the right PIN is typed.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		enter(overlay, "2580");
		assertTrue(windows().isEmpty());

		LockViewMainActivity activity = lockActivity();
		enter(activity.getWindow().getDecorView(), "2580");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noLockWhenDisabledOrDuringACallButPreviewShows() {
		prefs().edit().putBoolean("key_enable_screen", false).commit();
		startService(new Intent(app, ServiceKeyguard.class));
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertTrue(windows().isEmpty());
		// The start_preview extra adds the overlay even though the lock is switched off.
		startService(new Intent(app, ServiceKeyguard.class).putExtra("start_preview", true));
		assertEquals(1, windows().size());

		prefs().edit().putBoolean("key_enable_screen", true).commit();
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// A ringing call is set before a forced start. The count stays at the preview's one
		// overlay, so no lock is added during the call.
		startService(new Intent(app, ServiceKeyguard.class).putExtra("start_lock", true));
		assertEquals(1, windows().size());
	}

	@Test
	public void aRingingCallClosesTheLockActivity() {
		LockViewMainActivity activity = lockActivity();
		// The phone-state action is sent as its raw string with the ringing state extra.
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bootShowsTheLock() {
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		// Robolectric records the service start but does not run it, so the test starts the
		// recorded intent itself.
		Intent started = shadowOf(app).getNextStartedService();
		assertTrue(started.hasExtra("start_lock"));
		startService(started);
		assertEquals(1, windows().size());
	}

	@Test
	public void systemKeyguardIsOffWhileTheLockIsEnabled() {
		KeyguardManager keyguardManager = (KeyguardManager)app.getSystemService(Context.KEYGUARD_SERVICE);
		shadowOf(keyguardManager).setinRestrictedInputMode(true);
		startService(new Intent(app, ServiceKeyguard.class));
		KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("test");
		// The keyguard lock is fetched after the service started and is expected disabled while
		// the lock switch is on.
		assertFalse(shadowOf(keyguardLock).isEnabled());

		prefs().edit().putBoolean("key_enable_screen", false).commit();
		// With the lock switched off, a screen-on broadcast must enable the system keyguard again.
		broadcast(Intent.ACTION_SCREEN_ON);
		assertTrue(shadowOf(keyguardLock).isEnabled());
	}
}
