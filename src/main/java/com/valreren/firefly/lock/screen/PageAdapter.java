/*
 * Lets a ViewPager show the lock view's page list directly. Each page view is added to the pager
 * when it is instantiated and removed when it is destroyed, and the view itself serves as the
 * item's key.
 */
package com.valreren.firefly.lock.screen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pager's adapter over LockView.pages, in their order.
 */
final class PageAdapter extends PagerAdapter {
	private final LockView lockView;

	PageAdapter(LockView lockView) {
		this.lockView = lockView;
	}

	public int getCount() {
		return lockView.pages.size();
	}

	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View)lockView.pages.get(position);
		container.addView(page);
		return page;
	}

	public void destroyItem(ViewGroup container, int position, Object page) {
		container.removeView((View)page);
	}

	public boolean isViewFromObject(View view, Object page) {
		return view == page;
	}
}
