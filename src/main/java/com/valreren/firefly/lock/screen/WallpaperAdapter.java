/*
 * Feeds the chooser's Gallery one ImageView per thumbnail resource id in the fragment's list. It
 * reads that list live, so the list's size and order set the gallery's.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The chooser gallery's thumbnails, from the fragment's smallIds.
 */
final class WallpaperAdapter extends BaseAdapter {
	private final WallpaperChooserDialogFragment fragment;
	private final Activity activity;

	WallpaperAdapter(WallpaperChooserDialogFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	public int getCount() {
		return fragment.smallIds.size();
	}

	public Object getItem(int position) {
		return fragment.smallIds.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids match items only while the list stays unchanged.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused; its image and layout params are both reset below, so no
		// earlier thumbnail shows through.
		ImageView view = convertView != null ? (ImageView)convertView : new ImageView(activity);
		view.setImageResource((Integer)fragment.smallIds.get(position));
		view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.MATCH_PARENT));
		return view;
	}
}
