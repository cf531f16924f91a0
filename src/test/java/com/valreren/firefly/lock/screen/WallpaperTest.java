/*
 * Robolectric tests with native graphics for three parts: WallpaperChooser's gallery with its
 * full-image load and apply, WallpaperS's engine frame loop on the service handler, and Widget's
 * button. The chooser tests check the stored choice in preferences read through
 * LockScreenTest.prefs(). The image is decoded by an AsyncTask, so awaitLoad polls its status
 * while idling the main looper.
 */
package com.valreren.firefly.lock.screen;

import static com.valreren.firefly.lock.screen.LockScreenTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The wallpaper chooser, the live wallpaper and the home screen widget.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static WallpaperChooser chooser() {
		return Robolectric.buildActivity(WallpaperChooser.class).setup().get();
	}

	// The full image is decoded off the main thread.
	private static void awaitLoad(WallpaperChooserDialogFragment fragment) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// This polls at most 500 times, 10 ms apart, about 5 s in all, and stops once the task is
		// FINISHED. Idling each round lets the task's main-thread completion run. A load that
		// never finishes just ends the loop, and the later asserts fail.
		for (int i = 0; i < 500 && fragment.loadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void chooserShowsTheWallpapersAndLoadsTheSelectedOne() throws Exception {
		WallpaperChooser activity = chooser();
		Gallery gallery = activity.findViewById(R.id.gallery);
		// The gallery must offer 10 wallpapers.
		assertEquals(10, gallery.getAdapter().getCount());
		WallpaperChooserDialogFragment fragment = (WallpaperChooserDialogFragment)activity.getSupportFragmentManager().findFragmentById(R.id.main);
		awaitLoad(fragment);
		// Selecting position 4 starts a new load, which is awaited again before the decoded pixel
		// is read.
		gallery.setSelection(4);
		awaitLoad(fragment);
		assertEquals(0xff1e6b6b, fragment.bitmap.getPixel(1, 1));

		activity.findViewById(R.id.set_wallpaper_button).performClick();
		// The stored choice is the position plus one: position 4 gives 5, as position 2 gives 3 in
		// the next test.
		assertEquals(5, prefs().getInt("key_app_select_photo", 0));
		assertTrue(activity.isFinishing());
		// Applying must make the lock screen show the same pixel the chooser decoded.
		assertEquals(0xff1e6b6b, LockScreenTest.wallpaperPixel());
	}

	@Test
	public void tappingAThumbnailStoresIt() {
		// A gallery image is chosen first, so the tap must switch key_select_photo to 1 and clear
		// the stored URI to "".
		prefs().edit().putInt("key_select_photo", 2).putString("key_gallery_select_photo", "content://media/external/images/1").commit();
		WallpaperChooser activity = chooser();
		Gallery gallery = activity.findViewById(R.id.gallery);
		gallery.performItemClick(null, 2, 2);
		assertEquals(3, prefs().getInt("key_app_select_photo", 0));
		assertEquals(1, prefs().getInt("key_select_photo", 0));
		assertEquals("", prefs().getString("key_gallery_select_photo", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void liveWallpaperDrawsFirefliesWhileVisible() {
		WallpaperS service = Robolectric.buildService(WallpaperS.class).create().get();
		WallpaperEngine engine = (WallpaperEngine)service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// Becoming visible must schedule the engine on the service handler.
		assertTrue(service.handler.hasCallbacks(engine));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// It must still be scheduled after 100 ms of looper time, so each frame schedules the
		// next.
		assertTrue(service.handler.hasCallbacks(engine));

		Bitmap frame1 = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		Bitmap frame2 = frame1.copy(Bitmap.Config.ARGB_8888, true);
		engine.drawFrame(new Canvas(frame1));
		engine.drawFrame(new Canvas(frame2));
		Bitmap black = frame1.copy(Bitmap.Config.ARGB_8888, true);
		black.eraseColor(Color.BLACK);
		assertFalse(frame1.sameAs(black));
		// The frame must not be all black, and two frames in a row must differ, so the fireflies
		// move between draws.
		assertFalse(frame1.sameAs(frame2));

		engine.onVisibilityChanged(false);
		// Hiding the wallpaper must remove the engine's pending callbacks.
		assertFalse(service.handler.hasCallbacks(engine));
	}

	@Test
	public void widgetButtonOpensTheLauncherScreen() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// createWidget runs the widget's update for a new widget id with the widget layout.
		int id = shadowOf(manager).createWidget(Widget.class, R.layout.widget);
		// A restarted process has lost the static views until the next update.
		Field views = Widget.class.getDeclaredField("views");
		views.setAccessible(true);
		views.set(null, null);
		// The button must still start MainActivity with the static views cleared.
		shadowOf(manager).getViewFor(id).findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The home screen draws the widget again from the views that the click pushed.
		shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
		// The rebuilt view must also start MainActivity when its button is clicked.
		shadowOf(manager).getViewFor(id).findViewById(R.id.button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
