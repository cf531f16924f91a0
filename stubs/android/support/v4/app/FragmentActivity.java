package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, which no registry serves under these
 * short names: the platform's own activity and fragment manager do the work.
 */
public class FragmentActivity extends Activity {
	public FragmentManager d() {
		return new FragmentManager(getFragmentManager());
	}
}
