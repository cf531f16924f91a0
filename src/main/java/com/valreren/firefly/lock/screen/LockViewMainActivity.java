/*
 * Hosts the lock view as an activity: every touch goes first to LockView.handleTouch, and the back
 * button is ignored. A receiver for screen-on and phone state changes is registered in onCreate
 * and removed in onDestroy. When the activity pauses with another package's activity on top,
 * ServiceKeyguard.disableKeyguard is called.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.ashstudio.appcenter.AppCenter;

public class LockViewMainActivity extends Activity
{
  KeyguardManager keyguardManager;
  ActivityManager activityManager;
  private ScreenReceiver screenReceiver;
  /**
   * Set true in onResume and false in onPause, tracking whether the activity is in the foreground.
   */
  boolean resumed;
  private LockView lockView;

  public final void finishIfLockDisabled()
  {
    if (!AppCenter.isLockEnabled(this))
      finish();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // While a camera drag is in progress the event stops here and never reaches the child views,
    // so the pager does not scroll at the same time.
    if (lockView.handleTouch(event))
      return false;
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onBackPressed()
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lockview_mainactivity);
    screenReceiver = new ScreenReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_ON);
    filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    this.registerReceiver(this.screenReceiver, filter);
    keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
    activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
    lockView = ((LockView)findViewById(R.id.root));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    try
    {
      // Unregistering throws if the receiver is not registered; the exception is ignored.
      this.unregisterReceiver(this.screenReceiver);
    }
    catch (Exception e)
    {
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    resumed = false;
    // getRunningTasks(1) returns the top task; the keyguard call happens only when that task's top
    // activity belongs to another package.
    if (!activityManager.getRunningTasks( 1).get( 0).topActivity.getPackageName().equals(getPackageName()))
      ServiceKeyguard.disableKeyguard(); 
  }

  @Override
  protected void onResume(){
	  super.onResume();
	  resumed = true;
 }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
  }
}
