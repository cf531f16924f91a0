/*
 * Runs the lock activity under Robolectric with native graphics, so bitmaps hold real pixels. Each
 * test writes preferences or system settings before building the activity, then drives it with
 * broadcasts, clicks, touch events and looper time. Checks go by pixels, drawable resource ids,
 * visibility and text, and some tests read the views' package-private fields directly.
 */
package com.valreren.firefly.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * The lock screen in its activity: wallpaper, clock, status bar, animations, PIN pad and camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * This is the file that PreferenceManager's default preferences use, found by its
	 * package-based name, so tests write the same values the app reads.
	 */
	static SharedPreferences prefs() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
	}

	// The lock activity, as the service starts it with the home lock off.
	static LockViewMainActivity lockActivity() {
		// commit writes synchronously, so the value is in place before setup runs.
		prefs().edit().putBoolean("key_enable_home_lock", false).commit();
		// The window takes focus once shown, as on a device.
		return Robolectric.buildActivity(LockViewMainActivity.class).setup().windowFocusChanged(true).get();
	}

	// A pixel of the wallpaper that the lock screen shows.
	static int wallpaperPixel() {
		View wallpaper = lockActivity().findViewById(R.id.wallpaper);
		// Pixel (1, 1) of the background's bitmap; the background must be a non-null
		// BitmapDrawable for the cast and read to work.
		return ((BitmapDrawable)wallpaper.getBackground()).getBitmap().getPixel(1, 1);
	}

	private static Bitmap solid(int color) {
		// A 4 by 4 ARGB bitmap of one colour, used below as the contents of the gallery photo.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void showsTheChosenWallpaper() throws Exception {
		// Two built-in photo numbers are each checked against a known pixel, which shows that the
		// number picks the image.
		prefs().edit().putInt("key_app_select_photo", 3).commit();
		assertEquals(0xff6b2e5c, wallpaperPixel());
		prefs().edit().putInt("key_app_select_photo", 10).commit();
		assertEquals(0xff5c5c5c, wallpaperPixel());

		// The system wallpaper, which Robolectric leaves empty, replaces the built-in photo.
		prefs().edit().putInt("key_app_select_photo", 0).commit();
		assertNull(lockActivity().findViewById(R.id.wallpaper).getBackground());

		// PNG is lossless, so the decoded photo comes back exactly green. The shadow content
		// resolver serves its bytes at this URI, where DrawableLoader opens them.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		solid(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://media/external/images/1");
		shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// The green result below shows that the stored gallery URI is used even though the
		// built-in choice is still 0.
		prefs().edit().putString("key_gallery_select_photo", photo.toString()).commit();
		assertEquals(Color.GREEN, wallpaperPixel());
	}

	@Test
	public void clockFollowsTheTwelveHourSetting() {
		// time_12_24 is the system clock-format setting; it is written before the activity is
		// built so the clock starts in 12-hour mode.
		Settings.System.putString(app.getContentResolver(), "time_12_24", "12");
		LockViewMainActivity activity = lockActivity();
		TextView time = activity.findViewById(R.id.time);
		TextView amPm = activity.findViewById(R.id.am_pm);
		assertEquals(View.VISIBLE, amPm.getVisibility());
		// The pattern expects English AM/PM symbols from the default locale.
		assertTrue(amPm.getText().toString().matches("AM|PM"));
		// Two-digit hours from 01 to 12, which is the 12-hour form.
		assertTrue(time.getText().toString().matches("(0[1-9]|1[0-2]):[0-5][0-9]"));
		assertFalse(((TextView)activity.findViewById(R.id.date)).getText().toString().isEmpty());

		Settings.System.putString(app.getContentResolver(), "time_12_24", "24");
		// notifyChange on the system settings URI reaches the clock's SettingsObserver, whose
		// onChange runs once the main looper is idled; the AM/PM view then hides for 24-hour mode.
		app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, amPm.getVisibility());
	}

	@Test
	public void statusBarShowsTheBattery() {
		LockViewMainActivity activity = lockActivity();
		// Level 60 of scale 100 is 60 percent. Status 3 is BatteryManager's discharging code, so
		// the level picks the icon, and 60 maps to battery_50.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, 3);
		// Idling the main looper delivers the broadcast and any handler message it posts before
		// the views are read.
		app.sendBroadcast(battery);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView icon = activity.findViewById(R.id.signal_strength);
		assertEquals("60%", ((TextView)activity.findViewById(R.id.battery_percent)).getText().toString());
		assertEquals(R.drawable.battery_50, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// The same intent at 60 percent, but with the charging status (2), switches the icon to
		// battery_charging.
		app.sendBroadcast(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.battery_charging, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shimmerAndFirefliesMove() {
		LockView lockView = lockActivity().findViewById(R.id.root);
		TextView text = lockView.slidingText.findViewById(R.id.slidingtext);
		// colorSpan3 is the middle of the five-character band. After half a second of 100 ms ticks
		// it lies inside the text, so getSpanStart returns a real position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		int first = ((Spanned)text.getText()).getSpanStart(lockView.slidingText.colorSpan3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		int later = ((Spanned)text.getText()).getSpanStart(lockView.slidingText.colorSpan3);
		// 300 ms is three 100 ms ticks, each moving the band one character, so the middle span
		// moves from first to first + 3 as long as the band does not wrap in between.
		assertEquals(first + 3, later);

		FireflyLayout fireflies = (FireflyLayout)lockView.animLayout;
		assertEquals(26, fireflies.fireflies.size());
		// Both frames start as identical blank ARGB bitmaps of the layout's size; frame2 is a
		// mutable copy so it can be drawn into.
		Bitmap frame1 = Bitmap.createBitmap(fireflies.getWidth(), fireflies.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap frame2 = frame1.copy(Bitmap.Config.ARGB_8888, true);
		fireflies.draw(new Canvas(frame1));
		// Each Firefly moves and changes its glow whenever its matrix is set, so drawing again
		// after the wait must give different pixels.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		fireflies.draw(new Canvas(frame2));
		// A frame equal to a fresh blank bitmap would mean no firefly was drawn.
		assertFalse(frame1.sameAs(Bitmap.createBitmap(frame1.getWidth(), frame1.getHeight(), Bitmap.Config.ARGB_8888)));
		assertFalse(frame1.sameAs(frame2));
	}

	/**
	 * The resource id that a PIN-pad image was last set from, read through Robolectric's drawable
	 * shadow.
	 */
	private static int image(View page, int id) {
		return shadowOf(((ImageView)page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pinPadTakesDigitsDeletesAndShakesOnAWrongPin() {
		// A stored PIN of 1234 with the PIN lock on, written before the activity is built.
		prefs().edit().putBoolean("key_enable_pin_lock", true).putString("key_password", "1234").commit();
		LockViewMainActivity activity = lockActivity();
		ViewPager pager = activity.findViewById(R.id.pager);
		// The PIN page is found as the parent of its title view.
		View pin = (View)activity.findViewById(R.id.title).getParent();
		TextView title = pin.findViewById(R.id.title);
		pager.setCurrentItem(0);
		// One digit lights only the first dot.
		pin.findViewById(R.id.d5).performClick();
		assertEquals(R.drawable.dot_on, image(pin, R.id.dot1));
		assertEquals(R.drawable.dot_off, image(pin, R.id.dot2));
		// Tapping the title deletes the last digit; tapping it again with no digits left moves the
		// pager to page 1.
		title.performClick();
		assertEquals(R.drawable.dot_off, image(pin, R.id.dot1));
		title.performClick();
		assertEquals(1, pager.getCurrentItem());

		pager.setCurrentItem(0);
		// Four nines enter 9999, which does not match the stored 1234.
		for (int i = 0; i < 4; i++) {
			pin.findViewById(R.id.d9).performClick();
		}
		// A wrong PIN vibrates for one second, and the activity keeps showing.
		assertEquals(1000L, shadowOf((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertFalse(activity.isFinishing());
		// After that second, the title shows the wrong-PIN text and the dots are cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(activity.getString(R.string.keyguard_password_wrong_pin_code), title.getText().toString());
		assertEquals(R.drawable.dot_off, image(pin, R.id.dot4));
	}

	@Test
	public void draggingTheCameraHandleUpOpensTheCamera() {
		LockViewMainActivity activity = lockActivity();
		Rect handle = new Rect();
		activity.findViewById(R.id.camera).getGlobalVisibleRect(handle);
		// Half the window height plus 20 px above the handle's centre, far enough up for the drag
		// to open the camera.
		float top = handle.centerY() - activity.getWindow().getDecorView().getHeight() / 2 - 20;
		long now = SystemClock.uptimeMillis();
		// Down, move and up share the down time now and are 50 ms apart, so the activity handles
		// them as one gesture.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, handle.centerX(), handle.centerY(), 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, handle.centerX(), top, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, handle.centerX(), top, 0));
		// Robolectric records the started intent instead of launching it, so its action can be
		// checked.
		assertEquals("android.media.action.STILL_IMAGE_CAMERA", shadowOf(activity).getNextStartedActivity().getAction());
	}
}
