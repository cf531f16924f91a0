package com.valreren.firefly.lock.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The pager's adapter over LockView.pages, in their order.
 */
final class PageListener extends BaseAdapter {
	private final LockView lockView;

	PageListener(LockView lockView, byte unused) {
		this.lockView = lockView;
	}

	public int getCount() {
		return lockView.pages.size();
	}

	public Object getItem(int position) {
		return lockView.pages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return (View)lockView.pages.get(position);
	}
}
