package android.support.v4.view;

/**
 * Stand-in for the support library's page change listener, which no registry serves under this
 * short name: a() when the scroll state changes, a(int) when a new page is shown, a(int, float)
 * while pages move, with the left page and the fraction (0 to 1) toward the next.
 */
public interface bl {
	void a();

	void a(int position);

	void a(int position, float offset);
}
