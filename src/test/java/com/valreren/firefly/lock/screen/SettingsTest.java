/*
 * Robolectric tests of LockSettings that click preference rows by key, fill and confirm the PIN
 * dialog, and pick items from list dialogs. Each test then checks stored preferences, started
 * intents, the system clock setting, or whether the lock activity shows a keypad. Before each test
 * the stored PIN is emptied and a fresh settings activity is built. Helpers always act on the
 * latest dialog shown, so dialogs are handled in the order the screen opens them.
 */
package com.valreren.firefly.lock.screen;

import static com.valreren.firefly.lock.screen.LockScreenTest.lockActivity;
import static com.valreren.firefly.lock.screen.LockScreenTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * LockSettings, clicked as a user taps its rows and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private LockSettings settings;

	@Before
	public void open() {
		// The PIN is cleared before the activity is built, so every test starts from the same
		// state the screen reads in setup.
		prefs().edit().putString("key_password", "").commit();
		settings = Robolectric.buildActivity(LockSettings.class).setup().get();
	}

	private void click(String key) {
		// The root adapter flattens the screen into list rows, so index i is the position the
		// ListView click needs.
		ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Rows are matched to the preference by identity. A key with no row clicks nothing and
			// raises no error.
			if (rows.getItem(i) == settings.findPreference(key)) {
				settings.getListView().performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		// Only the newest dialog is returned, so two enterPin calls fill the first dialog and then
		// the confirmation dialog that follows it.
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	private static void enterPin(String pin) {
		((EditText)dialog().findViewById(R.id.et_password)).setText(pin);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void choose(int item) {
		// The index is the position in the dialog's item list: for the photo choice 0, 1 and 2 are
		// handled differently below.
		dialog().getListView().performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started() {
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void settingAPinMakesTheLockAskForIt() {
		click("key_enable_pin_lock");
		enterPin("1234");
		enterPin("1234");
		assertEquals("1234", prefs().getString("key_password", ""));
		// A PIN entered twice alike must be stored and turn the PIN lock on. The lock activity
		// then has the d1 digit button.
		assertTrue(LockSettings.isPinLockEnabled(settings));
		assertNotNull(lockActivity().findViewById(R.id.d1));
	}

	@Test
	public void aMismatchOrThreeDigitsStoreNothing() {
		CheckBoxPreference pinBox = (CheckBoxPreference)settings.findPreference("key_enable_pin_lock");
		click("key_enable_pin_lock");
		enterPin("1234");
		// A mismatched confirmation must store nothing, as must a three-digit PIN confirmed alike,
		// and the box must end unchecked.
		enterPin("4321");
		click("key_enable_pin_lock");
		enterPin("123");
		enterPin("123");
		assertEquals("", prefs().getString("key_password", ""));
		assertFalse(pinBox.isChecked());
		assertFalse(LockSettings.isPinLockEnabled(settings));
	}

	@Test
	public void changePinThenTurnThePinLockOff() {
		prefs().edit().putString("key_password", "1234").putBoolean("key_enable_pin_lock", true).commit();
		// The activity is rebuilt so its rows read the PIN and switch written just above, not the
		// empty PIN from open().
		settings = Robolectric.buildActivity(LockSettings.class).setup().get();
		click("key_change_pin");
		// The change dialog must open already filled with the stored PIN.
		assertEquals("1234", ((EditText)dialog().findViewById(R.id.et_password)).getText().toString());
		enterPin("5678");
		enterPin("5678");
		assertEquals("5678", prefs().getString("key_password", ""));

		// Turning the checked box off opens no dialog: one click disables the lock, and the lock
		// activity then has no keypad.
		click("key_enable_pin_lock");
		assertFalse(LockSettings.isPinLockEnabled(settings));
		assertNull(lockActivity().findViewById(R.id.d1));
	}

	@Test
	public void eachPhotoChoiceIsStored() {
		// The value 4 is written first and the default of getInt is 1, so reading 0 can only come
		// from choice 0.
		prefs().edit().putInt("key_app_select_photo", 4).commit();
		click("key_select_photo");
		choose(0);
		assertEquals(0, prefs().getInt("key_app_select_photo", 1));

		click("key_select_photo");
		choose(1);
		assertEquals(WallpaperChooser.class.getName(), started().getComponent().getClassName());

		click("key_select_photo");
		choose(2);
		Intent pick = started();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// receiveResult feeds the picked image URI back as the activity's result. It must be
		// stored, and key_select_photo set to 2.
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
		assertEquals("content://media/external/images/7", prefs().getString("key_gallery_select_photo", ""));
		assertEquals(2, prefs().getInt("key_select_photo", 0));
	}

	@Test
	public void clockFormatChoiceWritesTheSystemSetting() {
		click("key_time_format");
		choose(1);
		// Choice 1 writes "24" to the system time_12_24 setting, and choice 0 turns 24-hour format
		// off again.
		assertEquals("24", Settings.System.getString(settings.getContentResolver(), "time_12_24"));
		assertTrue(DateFormat.is24HourFormat(settings));
		click("key_time_format");
		choose(0);
		assertFalse(DateFormat.is24HourFormat(settings));
	}

	@Test
	public void switchesAndLinks() {
		click("key_enable_home_lock");
		// The home lock reads as on before any write, so a single click turns it off.
		assertFalse(LockSettings.isHomeLockEnabled(settings));
		click("key_enable_screen");
		assertFalse(prefs().getBoolean("key_enable_screen", true));

		click("key_share");
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		click("key_rate");
		assertEquals("market://details?id=" + settings.getPackageName(), started().getDataString());
		click("key_moreapps");
		assertTrue(started().getDataString().startsWith("market://search?q=pub:"));
		click("key_disable_sys_lock");
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, started().getAction());
		click("key_open_lock");
		// The open-lock row starts the preview service rather than an activity.
		assertTrue(shadowOf(settings).getNextStartedService().hasExtra("start_preview"));
	}
}
