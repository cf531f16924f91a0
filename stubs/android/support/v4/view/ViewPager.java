package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Stand-in for the support library's ViewPager, which no registry serves under these short
 * names: a small working pager. Each page view is its own child, laid out side by side; it
 * follows horizontal drags and settles on the nearest page.
 */
public class ViewPager extends ViewGroup {
	private bl listener;
	private int current;
	private float downX;
	private float lastX;
	private final int touchSlop;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	// Takes the pages from the adapter.
	public void a(Adapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}

	// Shows a page.
	public void a(int item) {
		boolean changed = item != current;
		current = item;
		scrollTo(item * getWidth(), 0);
		if (changed && listener != null) {
			listener.a(item);
		}
	}

	// The page shown.
	public int b() {
		return current;
	}

	public void a(bl listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(current * width, 0);
	}

	// Reports the left page and the fraction toward the next on every move.
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int width = getWidth();
		if (width > 0 && listener != null) {
			listener.a(l / width, (l % width) / (float)width);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = event.getX();
		}
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int width = getWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = getScrollX() + lastX - event.getX();
			scrollTo((int)Math.max(0, Math.min(x, (getChildCount() - 1) * width)), 0);
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (width > 0) {
				a((getScrollX() + width / 2) / width);
			}
			break;
		}
		return true;
	}
}
