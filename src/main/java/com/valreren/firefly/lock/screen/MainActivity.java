/*
 * Hosts the app's launcher screen. A static block sets AppCenterConfig before any instance exists,
 * and onCreate then starts Umeng push, a banner ad, an interstitial and ServiceKeyguard. Button
 * clicks go to a lock preview, the settings screen, store pages or AppCenter's handler. A preview
 * is requested by sending ServiceKeyguard the "start_preview" extra, and previewStarted records it
 * so onResume can call AppUtils.onPreviewReturned once when the user returns. The ad view,
 * AppCenter and uiHandler are paused, resumed and torn down in step with the activity lifecycle.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.ashstudio.appcenter.AppCenter;
import com.ashstudio.appcenter.AppCenterCache;
import com.ashstudio.appcenter.AppCenterConfig;
import com.ashstudio.appcenter.AppCenterSession;
import com.ashstudio.appcenter.AppUtils;
import com.ashstudio.appcenter.InterstitialHelper;
import com.ashstudio.appcenter.MyPushIntentService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class MainActivity extends Activity {

    static {
        // Runs once when the class loads, so these settings are in place before onCreate builds
        // the AppCenter instance.
        AppCenterConfig.hiddenDirName = ".sysstudio";
        AppCenterConfig.developerName = "NorthwindStudio";
        AppCenterConfig.debug = false;
        AppCenterConfig.primaryUnitId = "YOUR_PRIMARY_UNIT_ID";
        AppCenterConfig.secondaryUnitId = "YOUR_SECONDARY_UNIT_ID";
    }

    private AppCenter appHandler;
    /**
     * Set when a preview is launched and cleared in onResume right after
     * AppUtils.onPreviewReturned, so that call happens once per preview.
     */
    private boolean previewStarted = false;
    Handler uiHandler = new Handler();
    AdView adView;

    public static String appPackage = "com.valreren.firefly.lock.screen";

    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // Back never reaches super.onBackPressed, so the activity does not close by itself;
        // AppCenter's handler receives message 3 instead.
        appHandler.getHandler().sendEmptyMessage(3);
    }

    /**
     * Dispatches on the clicked view's id; an id not listed here does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_app_moregames:
                appHandler.getHandler().sendEmptyMessage(5);
                break;
            case R.id.show_view:
                Intent si = new Intent(this, ServiceKeyguard.class);
                // ServiceKeyguard treats this extra as a preview, which shows the lock even when
                // "key_enable_screen" is off, though still only while no call is active.
                si.putExtra("start_preview", true);
                si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startService(si);
                previewStarted = true;
                // PreviewResetTask runs on uiHandler after 2000 ms; onDestroy removes it if the
                // activity is destroyed first.
                uiHandler.postDelayed(new PreviewResetTask(this), 2000);
                break;
            case R.id.set:
                Intent i = new Intent();
                i.setClass(this, LockSettings.class);
                startActivity(i);
                break;
            case R.id.btn_app_hotapps:
                InterstitialHelper.show(interstitialAd);
                break;
            case R.id.btn_app_internet:
                AppUtils.openStorePage(this, "com.valreren.remotecontrol");
                break;
            case R.id.btn_app_galaxy:
                AppUtils.openStorePage(this, "com.valreren.galaxy.space.lock.screen");
                break;
            case R.id.btn_app_ios8:
                AppUtils.openStorePage(this, "com.valreren.ios8.lockscreen");
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_main);

        AppUtils.init(this);

        appHandler = new AppCenter(this, true, true);


        //umeng message
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        // Incoming push messages are handed to MyPushIntentService.
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

        PushAgent.getInstance(this).onAppStart();

        // The registration id is logged only in debug mode, which the static block turns off.
        if (AppCenterConfig.debug) {
            String devToken = UmengRegistrar.getRegistrationId(this);
            Log.v("MainActivity", "umtoken = " + devToken);
        }

        LinearLayout bancontain = (LinearLayout) this.findViewById(R.id.banner);
        this.adView = new AdView(this);
        // The banner unit id is AppCenterConfig.adPublisherId followed by a fixed suffix.
        this.adView.setAdUnitId(AppCenterConfig.adPublisherId + "/YOUR_BANNER_AD_UNIT_ID");
        this.adView.setAdSize(AdSize.BANNER);
        bancontain.addView(this.adView);

        adView.setAdListener(new BannerAdListener(this,bancontain));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // With no extras, onStartCommand shows no lock; this only makes sure the service runs,
        // whose onCreate registers its receiver and sets the keyguard state.
        Intent i = new Intent(this, ServiceKeyguard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(i);

        interstitialAd = InterstitialHelper.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID",false,true);
    }

    @Override
    protected void onDestroy() {

        adView.destroy();
        appHandler.destroy();
        AppCenterSession.end();
        AppCenterCache.clear();
        // Removing every pending callback keeps a queued PreviewResetTask from running after the
        // activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        adView.pause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        adView.resume();
        appHandler.resume();

        MobclickAgent.onResume(this);
        if (previewStarted) {
            AppUtils.onPreviewReturned(this);
            previewStarted = false;
        }
    }
}
