/*
 * Implements a PIN pad with one dot per digit, four in all. Each digit button appends its content
 * description to the entered buffer and lights the next dot. When as many digits as dots are
 * entered, the string is compared with "key_password" from the default preferences file. A match
 * calls PinCallback.unlock or asks LockViewMainActivity to finish, depending on whether home lock
 * is enabled. A mismatch shakes the dot row and vibrates, and the end of the shake clears the
 * buffer and dots. The title text acts as backspace, or pages to the lock's second page when
 * nothing is entered.
 */
package com.valreren.firefly.lock.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class PinPswdView extends RelativeLayout implements View.OnClickListener, Animation.AnimationListener{
	/**
	 * View ids looked up in onFinishInflate; their count is the PIN length the pad accepts.
	 */
	private static final int[] dotIds = {2131296323, 2131296324, 2131296325, 2131296326};
	private static final int[] digitButtonIds =  { R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4,
		R.id.d5, R.id.d6, R.id.d7, R.id.d8, R.id.d9 };
	private TextView statusText;
	/**
	 * Dot ImageViews in dotIds order, so index n is lit by the (n+1)th digit.
	 */
	private ArrayList dots = new ArrayList();
	private LinearLayout dotContainer;
	private StringBuffer entered = new StringBuffer();
	private Vibrator vibrator;
	/**
	 * Number of digits entered, kept equal to entered.length() and between 0 and dotIds.length.
	 */
	private int enteredCount;
	private String password;
	private Animation shakeAnimation;
	private Context context;
	private PinCallback callback;

	public PinPswdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Must be set before a correct PIN is entered with home lock on, since unlock is then called
	 * on it.
	 */
	public final void setCallback(final PinCallback cb) {
		this.callback = cb;
	}

	/**
	 * Runs when the wrong-PIN shake finishes, so the dots stay filled during the shake and are
	 * cleared only afterwards.
	 */
	public void onAnimationEnd(Animation animation) {
		this.enteredCount = 0;
		this.entered.delete(0, this.entered.length());
		Iterator iter = dots.iterator();
		while (iter.hasNext()) {
			((ImageView)iter.next()).setImageResource(R.drawable.dot_off);
		}
		statusText.setText(2131099702);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Clears any partial entry each time the pad is attached again.
	 */
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.enteredCount = 0;
		this.entered.delete(0, this.entered.length());
		Iterator iter = dots.iterator();
		while (iter.hasNext()) {
			((ImageView)iter.next()).setImageResource(R.drawable.dot_off);
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.emergency_call:
			Intent emergencyIntent = new Intent();
			emergencyIntent.setAction("com.android.phone.EmergencyDialer.DIAL");
			this.context.startActivity(emergencyIntent);
			break;
		case R.id.title:
			// With no digits entered, tapping the title pages the parent instead of deleting, so
			// the parent must be a ViewPager.
			if (this.enteredCount == 0) {
				((ViewPager) this.getParent()).setCurrentItem(LockView.secondPageIndex);
			} else {
				// Backspace: the last digit's dot sits at index enteredCount - 1 before the
				// decrement, e.g. count 3 turns off dot 2.
				this.entered.deleteCharAt(this.entered.length() - 1);
				((ImageView) this.dots.get(this.enteredCount - 1)).setImageResource(R.drawable.dot_off);
				this.enteredCount--;
				if (this.enteredCount == 0) {
					this.statusText.setText(R.string.keygaurd_password_prompt_enter_password);
				}
			}
			break;
		default:
			// Once four digits are in, further taps append nothing but still reach the check
			// below, so each tap during a wrong-PIN shake vibrates again.
			if (this.enteredCount < dotIds.length) {
				this.statusText.setText(R.string.keyguard_password_enter_password_code);
				this.entered.append(((ImageButton) view).getContentDescription());
				this.enteredCount++;
			}
			// The fourth digit raises the count from 3 to 4 and triggers the comparison.
			if (this.enteredCount >= dotIds.length) {
				if (this.entered.toString().equals(this.password)) {
					if (LockSettings.isHomeLockEnabled(this.getContext())) {
						this.callback.unlock();
					} else {
						((LockViewMainActivity) this.context).finishIfLockDisabled();
					}
					// On success this break skips lighting the last dot.
					break;
				} else {
					// The animation is loaded once and reused; it is restarted only after the
					// previous run has ended.
					if (this.shakeAnimation == null) {
						this.shakeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.shake);
						this.shakeAnimation.setAnimationListener(this);
						this.dotContainer.startAnimation(this.shakeAnimation);
					} else {
						if (this.shakeAnimation.hasEnded()) {
							this.dotContainer.startAnimation(this.shakeAnimation);
						}
					}
					this.vibrator.vibrate(1000L);
				}
			}
			// Lights the newest digit's dot; after the second digit that is index 1.
			if (this.enteredCount > 0) {
				((ImageView) this.dots.get(this.enteredCount - 1)).setImageResource(R.drawable.dot_on);
			}
			break;
		}
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		this.dotContainer = (LinearLayout) this.findViewById(R.id.dot_container);
		this.statusText = (TextView) this.findViewById(R.id.title);
		this.statusText.setOnClickListener(this);
		this.findViewById(R.id.emergency_call).setOnClickListener(this);
		for (int i = 0; i < dotIds.length; ++i) {
			this.dots.add(this.findViewById(dotIds[i]));
		}
		for (int i = 0; i < digitButtonIds.length; ++i) {
			this.findViewById(digitButtonIds[i]).setOnClickListener(this);
		}
		// The file is the app's default preferences file, so the PIN set in settings is read here.
		SharedPreferences sp = this.context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
		// Read once when inflated, so a PIN changed later is seen only by a newly inflated pad.
		this.password = sp.getString("key_password", "");
		this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		if (LockSettings.isHomeLockEnabled(this.getContext())) {
			// INVISIBLE hides the button but keeps its space in the layout.
			this.findViewById(R.id.emergency_call).setVisibility(View.INVISIBLE);
		}
	}
}
