/*
 * Lets the user pick one of the app's bundled wallpapers. loadWallpaperList builds two parallel id
 * lists from the names in R.array.wallpaper_names. When the fragment is embedded in a layout, it
 * shows the thumbnails in a Gallery. Selecting an item starts a WallpaperLoadTask for that
 * position and aborts an unfinished earlier one. Clicking an item stores the choice in the default
 * preferences and finishes the host activity. A load still running is cancelled on destroy or
 * detach.
 */
package com.valreren.firefly.lock.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import java.util.ArrayList;

public class WallpaperChooserDialogFragment extends DialogFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	BackgroundDrawable background = new BackgroundDrawable();
	Bitmap bitmap = null;
	WallpaperLoadTask loadTask;
	/**
	 * Thumbnail drawable ids; fullIds holds the matching full drawable at the same index, and the
	 * two are always filled together, so their lengths match.
	 */
	ArrayList smallIds;
	ArrayList fullIds;
	/**
	 * True when the fragment sits in a layout, in which case it is shown in place rather than as a
	 * dialog.
	 */
	private boolean embedded;

	public static WallpaperChooserDialogFragment newInstance() {
		WallpaperChooserDialogFragment f = new WallpaperChooserDialogFragment();
		f.setCancelable(true);
		return f;
	}

	private void cancelLoad() {
		// Only an unfinished task is cancelled and its reference dropped; a finished task is left
		// as is.
		if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.loadTask.cancel(true);
			this.loadTask = null;
		}
	}

	private void loadWallpaperList() {
		// Both lists are rebuilt on each call, so creating the view or dialog again does not
		// duplicate entries.
		this.smallIds = new ArrayList(24);
		this.fullIds = new ArrayList(24);
		Resources res = this.getResources();
		// The package is taken from the array's own resource id, so getIdentifier searches the
		// package that defines the wallpaper names.
		this.collectWallpapers(res, res.getResourcePackageName(R.array.wallpaper_names));
	}

	private void saveSelection(int position) {
		Activity activity = this.getActivity();
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor e = sp.edit();

        e.putInt("key_select_photo", 1);
        e.putString("key_gallery_select_photo", "");
		// The saved index is 1-based: gallery position 0 is stored as 1.
		e.putInt("key_app_select_photo", position + 1);
        // commit writes synchronously, so the choice is stored before the activity finishes.
        e.commit();

		activity.finish();
	}

	private void collectWallpapers(Resources resources, String packageName) {
		for (String name : resources.getStringArray(R.array.wallpaper_names)) {
			int resource = resources.getIdentifier(name, "drawable", packageName);
			// A name is used only when both drawables exist; a name with a full image but no
			// "_small" one is left out of both lists.
			if (resource != 0) {
				int thumbRes = resources.getIdentifier(name + "_small", "drawable", packageName);
				if (thumbRes != 0) {
					this.smallIds.add(thumbRes);
					this.fullIds.add(resource);
				}
			}
		}
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.loadWallpaperList();
		// When the fragment is not embedded, no content view is returned.
		if (this.embedded) {
			View v = inflater.inflate(R.layout.wallpaper_chooser, container, false);
			v.setBackgroundDrawable(this.background);
			Gallery gallery = (Gallery) v.findViewById(R.id.gallery);
			// With this off, the gallery reports selections only after a fling settles, so loads
			// start only for the item it stops on.
			gallery.setCallbackDuringFling(false);
			gallery.setOnItemSelectedListener(this);
			gallery.setOnItemClickListener(this);
			gallery.setAdapter(new WallpaperAdapter(this, this.getActivity()));
			v.findViewById(R.id.set_wallpaper_button)
					.setOnClickListener(new ApplyClickListener(this, gallery));
			return v;
		} else {
			return null;
		}
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved flag takes precedence; otherwise isInLayout decides.
		if (savedInstanceState != null &&
				savedInstanceState.containsKey("com.valreren.firefly.lock.screen.WallpaperChooserDialogFragment.EMBEDDED_KEY")) {
			this.embedded = savedInstanceState.getBoolean("com.valreren.firefly.lock.screen.WallpaperChooserDialogFragment.EMBEDDED_KEY");
		} else {
			this.embedded = this.isInLayout();
		}
		// The support library gives a fragment from a layout no container, so it would be shown
		// as a dialog; an embedded one is shown in place.
		setShowsDialog(!this.embedded);
	}

	public final void onDestroy() {
		super.onDestroy();
		this.cancelLoad();
	}

	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		this.loadWallpaperList();
        return null;
	}

	public final void onSaveInstanceState(Bundle outState) {
		// Same key that onCreate reads back.
		outState.putBoolean("com.valreren.firefly.lock.screen.WallpaperChooserDialogFragment.EMBEDDED_KEY", this.embedded);
	}

	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Activity activity = this.getActivity();
		// The activity can already be detached when the dialog is dismissed, hence the null check.
		if (activity != null) {
			activity.finish();
		}

	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		this.saveSelection(position);
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		// An unfinished earlier load is aborted before a task for the new position starts.
		if (this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.loadTask.abort();
		}

		// The position travels as the task's single Integer parameter, and execute returns the
		// task itself, which is kept for later abort or cancel.
		this.loadTask = (WallpaperLoadTask) (new WallpaperLoadTask(this)).execute(new Integer[] { position });
	}

	public void onNothingSelected(AdapterView parent) {
	}

	public final void onDetach() {
		super.onDetach();
		this.cancelLoad();
	}
}
