/*
 * Builds the app's launcher activity, or the one named by the activity system property, then
 * prints the visible text of its view tree. It also draws the decor view into a bitmap and saves
 * it as a PNG under target/, named after the activity. Native graphics mode makes the drawing
 * produce real pixels.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, prints what the screen shows and writes a screenshot:
 * mvn test -Dtest=Start [-Dactivity=LockSettings]. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "");
		// The launcher intent comes from the package manager, so the default screen is whatever
		// the manifest marks as launcher.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(MainActivity.appPackage);
		// Example: -Dactivity=LockSettings gives MainActivity.appPackage + ".LockSettings";
		// asSubclass throws ClassCastException if that class is not an Activity.
		String className = name.isEmpty() ? intent.getComponent().getClassName() : MainActivity.appPackage + "." + name;
		Class<? extends Activity> activityClass = Class.forName(className).asSubclass(Activity.class);
		if (!name.isEmpty()) {
			// A named activity gets an empty intent instead of the launcher's intent.
			intent = new Intent();
		}
		Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activityClass.getSimpleName() + ":");
		print(root);
		// The bitmap takes the decor view's size after setup laid it out. A zero width or height
		// makes createBitmap throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String file = "target/" + activityClass.getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect on the file.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file);
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only views with non-empty text are printed, each on one indented line with its class
		// name.
		if (view instanceof TextView && ((TextView)view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView)view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				print(((ViewGroup)view).getChildAt(i));
			}
		}
	}
}
