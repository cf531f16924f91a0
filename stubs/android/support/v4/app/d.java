package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's DialogFragment, which no registry serves under these short
 * names: each platform life cycle call is handed on to its short name, and each short name back
 * to the platform's own android.app.DialogFragment.
 */
public class d extends DialogFragment {
	// Makes it cancelable.
	public void a() {
		setCancelable(true);
	}

	public void a(FragmentManager manager, String tag) {
		show(manager.manager, tag);
	}

	public void a(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void b() {
		super.onDestroy();
	}

	public Dialog c() {
		return super.onCreateDialog(null);
	}

	public void d(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void s() {
		super.onDetach();
	}

	public final Activity i() {
		return getActivity();
	}

	public final Resources j() {
		return getResources();
	}

	public final boolean l() {
		return isInLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		a(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container);
	}

	@Override
	public void onDestroy() {
		b();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return c();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		d(outState);
	}

	@Override
	public void onDetach() {
		s();
	}
}
