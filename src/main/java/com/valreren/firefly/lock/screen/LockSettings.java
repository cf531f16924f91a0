/*
 * Settings screen for the lock screen, built from a preferences resource with a banner ad below it
 * and an interstitial loaded at creation. onPreferenceTreeClick routes clicks by key to dialogs,
 * sharing, rating, a preview through the lock service, and the PIN flow. onCreateDialog builds
 * dialogs by id: 1 picks a photo, 2 picks 12 or 24-hour time, 3 enters a PIN and 4 a new PIN. Each
 * dialog's listeners are given this activity. Values live in the package's default-named
 * preferences, opened with MODE_MULTI_PROCESS so other processes of the app see the same file.
 */
package com.valreren.firefly.lock.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ashstudio.appcenter.AdConfig;
import com.ashstudio.appcenter.AdManager;
import com.ashstudio.appcenter.AppCenter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

public class LockSettings extends PreferenceActivity{
	private InterstitialAd interstitialAd;
	/**
	 * PIN lock defaults to off and home lock to on when the key has never been written.
	 */
	public static boolean isPinLockEnabled( Context context ) {
		return AppCenter.getBoolean( context, "key_enable_pin_lock", false );
	}

	public static boolean isHomeLockEnabled( Context context ) {
		return AppCenter.getBoolean( context, "key_enable_home_lock", true );
	}

	public static void setPinLockEnabled( Context context, boolean b ) {
		AppCenter.putBoolean( context, "key_enable_pin_lock", b );
	}

	// Writes the system 12/24 hour clock setting.
	static void setTimeFormat( LockSettings settings, boolean is24Hour ) {
		// Writes "24" or "12" into the system time_12_24 setting that DateFormat.is24HourFormat
		// reads; this needs permission to write system settings.
		Settings.System.putString( settings.getContentResolver(), "time_12_24", is24Hour ? "24" : "12" );
	}
	
	AdView adView;
	@Override
	public boolean onPreferenceTreeClick( PreferenceScreen preferenceScreen, Preference preference ) {
		
		// Preferences are matched by identity against findPreference, so the clicked object must
		// be the one registered under that key.
		if( preference == findPreference( "key_select_photo" )){
			// showDialog caches dialogs by id, so onCreateDialog runs only the first time each id
			// is shown.
			showDialog( 1 );
		}
		else if ( preference == findPreference( "key_time_format" ) ) {
			showDialog( 2 );
		}
		else if(preference==findPreference("key_rate")){
			MobclickAgent.onEvent(this,"clickrate_inactivity");
			AppCenter.rateApp(this);
		}
		else if(preference==findPreference("key_share")){
			// Any failure while building or launching the share chooser is swallowed so it cannot
			// crash the screen.
			try{
			MobclickAgent.onEvent(this,"share");
	          Intent i=new Intent(android.content.Intent.ACTION_SEND);
	          i.setType("text/plain");
	           i.putExtra(android.content.Intent.EXTRA_SUBJECT, AppCenter.shareSubject);
	          i.putExtra(android.content.Intent.EXTRA_TEXT, "\nTry this application, and you will love it!!\n\n"+"https://play.google.com/store/apps/details?id=" +AppCenter.appPackage+" \n\n");
	           startActivity(Intent.createChooser(i, "choose one"));
			 }
			 catch (Exception e2) {
				 
			 }
		}
		else if(preference==findPreference("key_open_lock")){
			Intent intent = new Intent(this,ServiceKeyguard.class);
			intent.putExtra("start_preview", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(intent);
            // pendingUnlock marks that a preview was started, so the next onResume calls
            // onReturnFromPreview and clears the flag.
            this.pendingUnlock = true;
            // The ServiceLauncher runs two seconds later; onDestroy removes it if the activity
            // goes away first.
            this.handler.postDelayed(new ServiceLauncher(this), 2000L);
		}
		else if(preference==findPreference("key_moreapps")){
			MobclickAgent.onEvent(this,"clickmore");
			AppCenter.showMoreApps(this);
		}
		else if(preference == findPreference("key_enable_pin_lock")){
			// Checking the box with no stored PIN opens the PIN dialog instead of enabling the
			// lock; with a PIN already stored it enables the lock at once.
			if(!hasPassword && ((CheckBoxPreference) preference).isChecked()){
				showDialog(3);
			}else if(hasPassword && ((CheckBoxPreference)preference).isChecked()){
				AppCenter.putBoolean(getApplicationContext(), "key_enable_pin_lock", true);
			}
			// Unchecking always writes false, whether or not a PIN exists.
			if(!((CheckBoxPreference) preference).isChecked())
				AppCenter.putBoolean(getApplicationContext(), "key_enable_pin_lock", false);
		}else if(preference == findPreference("key_change_pin"))
			showDialog(3);
		else if(preference == findPreference("key_disable_sys_lock")){
			try {
				startActivity(new Intent(
						Settings.ACTION_SECURITY_SETTINGS));
			} catch (Exception e) {
			}
		}
		// Returning the superclass result keeps nested preference screens opening normally.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
	
	EditText passwordInput;
	EditText confirmInput;
	boolean hasPassword;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		AppCenter.init(this);
		setContentView(R.layout.setting);
		
		addPreferencesFromResource( 2131034112 );
		interstitialAd = AdManager.createInterstitial(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", true, false);
		AdManager.loadInterstitial(interstitialAd);
		LinearLayout llLayout = (LinearLayout)findViewById(R.id.lllayout);
		adView = new AdView(this);
		adView.setAdUnitId(AdConfig.publisherId + "/YOUR_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		llLayout.addView(adView);
		adView.setAdListener(new AdLoadListener(this,llLayout));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
    }

	int selectedPhoto;

	private boolean pendingUnlock = false;
	Handler handler = new Handler();
	
	@Override
	protected void onResume(){
		super.onResume();
		adView.resume();
		// Refreshed on every resume; an absent or empty key_password counts as no PIN.
		hasPassword = !"".equals(this.getSharedPreferences(this.getPackageName()+"_preferences", Context.MODE_MULTI_PROCESS).getString("key_password", ""));
		this.loadSelectedPhoto();
		MobclickAgent.onResume(this);
		if (this.pendingUnlock) {
	        AppCenter.onReturnFromPreview(this);
	        this.pendingUnlock = false;
	   }
	}

	@Override
	protected void onPause(){
		adView.pause();
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy(){
		adView.destroy();
		// Dropping all callbacks removes the delayed ServiceLauncher so it cannot run against a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Returns an editor on the same preferences file used elsewhere; the caller must commit it.
	 */
	final SharedPreferences.Editor prefsEditor() {
		SharedPreferences sp = this.getSharedPreferences(this.getPackageName()+"_preferences", Context.MODE_MULTI_PROCESS);
		return sp.edit();
	}
	String password = "";
	
	final void loadSelectedPhoto() {
		SharedPreferences preferences = getSharedPreferences(this.getPackageName()+"_preferences", Context.MODE_MULTI_PROCESS);
		// Defaults to 1 when unset; this is the preselected item of the photo dialog.
		selectedPhoto = preferences.getInt( "key_select_photo", 1 );
		this.getResources().getStringArray(R.array.imgs);
	}

	@Override
	protected Dialog onCreateDialog( int id ) {
		switch ( id ) {
			case 1:
				return new AlertDialog.Builder( this ).setTitle( R.string.url_select_photo ).setSingleChoiceItems( R.array.imgs, selectedPhoto, new PhotoChoiceListener( this ) ).setNegativeButton( R.string.btn_cancel, new PhotoCancelListener( this ) ).create();
			case 2:
				// Item 1 is preselected in 24-hour mode and item 0 otherwise, so R.array.arrays
				// must list the 12-hour choice first.
				int timeItem = DateFormat.is24HourFormat( this ) ? 1 : 0;
				return new AlertDialog.Builder( this ).setTitle( R.string.url_select_time_format ).setSingleChoiceItems( R.array.arrays, timeItem, new TimeFormatChoiceListener( this ) ).setNegativeButton( R.string.btn_cancel, new TimeFormatCancelListener( this ) ).create();
				
			case 3:
				LayoutInflater inflater = LayoutInflater.from(this);
				View setPinView = inflater.inflate(R.layout.dialog_login_pin, null);
				passwordInput = (EditText)setPinView.findViewById(R.id.et_password);
				// With a stored PIN, the field is prefilled so the user edits the existing value.
				if(hasPassword){
					SharedPreferences sp = this.getSharedPreferences(this.getPackageName()+"_preferences", Context.MODE_MULTI_PROCESS);
					passwordInput.setText(sp.getString("key_password", ""));
				}
				return new AlertDialog.Builder(this).setTitle(R.string.url_pin_code).setView(setPinView).setPositiveButton(R.string.btn_ok, new PinPositiveListener(this)).setNegativeButton(R.string.btn_cancel, new PinCancelListener(this)).create();
			case 4:
				View newPinView = LayoutInflater.from(this).inflate(R.layout.dialog_login_pin, null);
				// Kept in a field rather than a local so the input outlives this method for the OK
				// listener, which is given this activity.
				confirmInput = (EditText)newPinView.findViewById(R.id.et_password);
				return new AlertDialog.Builder(this).setTitle(R.string.url_set_new_pin).setView(newPinView).setPositiveButton(R.string.btn_ok, new NewPinPositiveListener(this)).setNegativeButton(R.string.btn_cancel, new NewPinCancelListener(this)).create();
			default:
				break;
		}
		return null;
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
		super.onActivityResult( requestCode, resultCode, intent );
		// Any returned data is taken as a gallery pick, whatever the requestCode: photo choice
		// becomes 2 and the picked URI string is stored.
		if ( intent != null ) {
			SharedPreferences.Editor editor = prefsEditor();
			editor.putInt( "key_select_photo", 2);
			editor.putString( "key_gallery_select_photo", intent.getDataString() );
			editor.commit();
		}
	}
}
