/*
 * Root layout of the lock screen: a ViewPager with two pages, where page 0 is a PIN view or
 * another inflated page depending on the PIN setting. Page 1 is the slide page, which holds the
 * sliding text and the camera hit area, and the pager opens there. Scrolling toward page 0 either
 * dims views as the PIN page comes in or, without a PIN, fires the swipe callback or finishes the
 * activity. The activity calls handleTouch for each touch, which lets the user drag the whole view
 * upward from the camera area to launch the camera. The background is a gallery photo, a bundled
 * image or the system wallpaper, chosen when inflation ends.
 */
package com.valreren.firefly.lock.screen;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import java.util.ArrayList;
import java.util.List;

public class LockView extends LinearLayout implements ViewPager.OnPageChangeListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {
	
	List pages = new ArrayList();
	/**
	 * Slots in pages: firstPageIndex holds the PIN or swipe page and secondPageIndex the slide
	 * page.
	 */
	public static int secondPageIndex = 1;
	public static int firstPageIndex = 0;

	private boolean dragging;
	private float downY;
	private float currentY;
	private Rect hitRect;
	private int screenHeight;
	private Context context;

	public View slidePage;
	private View wallpaperView;
	public SlidingText slidingText;
	public AnimLayoutBase animLayout;
	
	private ViewPager pager;
	private PinCallback pinCallback;
	private boolean pinEnabled;

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void animateIn(float fromY) {
		// Moves from fromY back to rest; for example -100 starts the view 100 pixels higher and
		// bounces down over one second after a 300 ms delay.
		Animation animation = new TranslateAnimation(0.0F, 0.0F, fromY, 0.0F);
		animation.setDuration(1000L);
		animation.setStartOffset(300L);
		animation.setFillEnabled(true);
		animation.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.bounce_interpolator));
		startAnimation(animation);
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// position is 0 whenever the pager sits between pages 0 and 1; positionOffset runs from 0
		// at page 0 to 1 at page 1.
		if (position == 0)
		{
			if (pinEnabled)
			{
				// The dim fades as the offset grows: offset 0 gives alpha 170, offset 0.5 gives 85
				// and offset 1 gives 0.
				int dimColor = Color.argb((int)(170.0F * (1.0F - positionOffset)), 0, 0, 0);
				((View)pages.get(firstPageIndex)).findViewById(2131296320).setBackgroundColor(dimColor);
				// The slide page and this layout's view are darkened only once the pager has moved
				// off page 0.
				if (positionOffset > 0.0F)
				{
					((View)pages.get(secondPageIndex)).findViewById(2131296306).setBackgroundColor(dimColor);
					findViewById(2131296341).setBackgroundColor(dimColor);
				}
			}
			else if ((positionOffset > 0.0F) && (positionOffset < 0.5F))
			{
				if (LockSettings.isHomeLockEnabled(getContext()))
				{
					if (pinCallback != null)
						pinCallback.onPageSwipe();
				} else
					((LockViewMainActivity)context).finishIfLockDisabled();
			}
		}
	}

	public final void setPinCallback(PinCallback pinCallback)
	{
		this.pinCallback = pinCallback;
		// The PIN page may already exist, so the callback is handed to it here as well as in
		// onFinishInflate.
		if (pinEnabled)
			((PinPswdView)pages.get(firstPageIndex)).setCallback(pinCallback);
	}

	// Drags the view up from the hit area to open the camera; returns true while dragging.
	public final boolean handleTouch(MotionEvent event)
	{
		boolean result = false;

		// Dragging is possible only while the pager is off page 0.
		if (pager.getCurrentItem() != firstPageIndex)
		{
			int actionId = event.getAction();
			currentY = event.getY();
			switch (actionId)
			{
				case MotionEvent.ACTION_DOWN:
					downY = event.getY();
					float x = event.getX();
					float y = event.getY();
					// The comparisons are strict, so touches on the rect's edges do not start a
					// drag; hitRect stays null until the first focus change, and no drag can start
					// before then.
					if ((hitRect != null) && (hitRect.left < x) && (hitRect.right > x) && (hitRect.top < y) && (hitRect.bottom > y))
						dragging = true;
					break;
				case MotionEvent.ACTION_MOVE:
					if (dragging)
					{
						// delta is how far the finger has risen since the press, and scrollBy
						// moves by the difference so scrollY ends at delta. For example, pressing
						// at y=800 and moving to 700 with scrollY 40 gives delta 100 and
						// scrollBy(0, 60). While scrollY is 0, a downward drag is ignored.
						int delta = (int)(downY - currentY);
						int scrollerYPosition = getScrollY();
						if ((scrollerYPosition != 0) || (delta >= 0))
							scrollBy(0, delta - scrollerYPosition);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (dragging)
						if (getScrollY() > screenHeight / 2)
						{
							Intent cameraIntent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
							cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context.startActivity(cameraIntent);
							scrollTo(0, 0);
						}
						else if (getScrollY() > 0)
						{
							animateIn(-getScrollY());
							scrollTo(0, 0);
						}
						else
						{
							animateIn(-100.0F);
						}
					// Clearing dragging here makes result false for up and cancel, so the activity
					// passes those events on.
					dragging = false;
					currentY = 0;
			}
			
			if (dragging) {result = true;}
		}
		return result;
	}

	public final void stopAnimations()
	{
		animLayout.stopFrames();
		slidingText.stop();
	}

	public final void startAnimations()
	{
		animLayout.startFrames();
		slidingText.start();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Frees the decoded wallpaper pixels; the field is nulled so the recycled bitmap is never
		// reused.
		if (wallpaperBitmap != null)
		{
			wallpaperBitmap.recycle();
			wallpaperBitmap = null;
		}
	}

	@Override
	public void onDrawerClosed()
	{
	}

	@Override
	public void onDrawerOpened()
	{
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		context = getContext();
		// Read once per inflation, so a changed PIN setting applies only when the lock view is
		// inflated again.
		pinEnabled = LockSettings.isPinLockEnabled(context);
		pager = (ViewPager)findViewById(2131296342);
		slidePage = View.inflate(context, 2130903052, null);
		View view = View.inflate(context, pinEnabled ? 2130903054 : 2130903057, null);
		if (pinEnabled && pinCallback != null)
			((PinPswdView)view).setCallback(pinCallback);
		// On the empty list, adding at index 0 and then 1 puts each page in its slot.
		pages.add(firstPageIndex, view);
		pages.add(secondPageIndex, slidePage);
		pager.setAdapter(new PageAdapter(this));
		pager.setCurrentItem(secondPageIndex);
		pager.setOnPageChangeListener(this);
		wallpaperView = findViewById(2131296340);
		wallpaperView.setDrawingCacheEnabled(true);
		slidingText = (SlidingText)slidePage.findViewById(2131296309);
		animLayout = (AnimLayoutBase)findViewById(2131296298);
		SharedPreferences sharedPreferences = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
		String galleryPhotoUri = sharedPreferences.getString("key_gallery_select_photo", "");
		// A stored gallery URI takes priority; if it fails to load, the code falls through to the
		// bundled choice.
		if (!galleryPhotoUri.equals("")) {
			Drawable drawable = drawableLoader.load(Uri.parse(galleryPhotoUri), getContext());
			if (drawable != null){
				wallpaperView.setBackgroundDrawable(drawable);
				return;
			}
		}
		// The stored value is 1-based: 0 or less selects the system wallpaper, and 1 to 10 map to
		// photoResIds[0] to [9], so 3 uses the third entry.
		int selectedPhotoIndex = sharedPreferences.getInt("key_app_select_photo", 1) - 1;
		if(selectedPhotoIndex<0) {
			wallpaperView.setBackgroundDrawable(WallpaperManager.getInstance(this.getContext()).getDrawable());
		} else {
			int selectedPhotoDrawableId = photoResIds[selectedPhotoIndex];

			// Any bitmap from an earlier inflation is recycled before a new one is decoded.
			if (this.wallpaperBitmap != null)
			{
				wallpaperBitmap.recycle();
				wallpaperBitmap = null;
			}
			wallpaperBitmap = BitmapFactory.decodeResource(getResources(), selectedPhotoDrawableId);
			wallpaperView.setBackgroundDrawable(new BitmapDrawable(wallpaperBitmap));
		}
	}

	public final static int[] photoResIds = {2130837576,2130837580,2130837582,2130837584,2130837586,2130837588,2130837590,2130837592,2130837594,2130837577};
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		// The camera rect and screen height are measured once, on the first focus change, when
		// layout has placed the camera view on screen.
		if (hitRect == null)
		{
			hitRect = new Rect();
			slidePage.findViewById(R.id.camera).getGlobalVisibleRect(hitRect);
			if (screenHeight == 0)
				screenHeight = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		}
	}

	private static DrawableLoader drawableLoader = new DrawableLoader();

	private Bitmap wallpaperBitmap;
}
