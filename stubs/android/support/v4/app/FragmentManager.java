package android.support.v4.app;

/**
 * Stand-in for the support library's fragment manager, handing on to the platform's own.
 */
public class FragmentManager {
	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	// Finds a fragment by id.
	public Object a(int id) {
		return manager.findFragmentById(id);
	}
}
