/*
 * Stand-in for the support library's RecyclerView, under the obfuscated names that the app calls.
 * It makes and binds its items through the adapter (ah) and the recycler (au), measures and lays
 * them out through its LinearLayoutManager, scrolls them on a drag and tells its scroll listeners
 * (as) after each layout and scroll.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
	final au recycler = new au(this);
	final ba state = new ba(this);
	private final List<as> scrollListeners = new ArrayList<as>();
	private ah adapter;
	private LinearLayoutManager layoutManager;

	/** A hint only: this stand-in has no item change notifications. */
	boolean hasFixedSize;

	/** How far the items are scrolled, and how long they are, along the orientation. */
	int scrollOffset, contentLength;

	private final int touchSlop;
	private float lastTouch;
	private boolean dragging;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setHasFixedSize(boolean hasFixedSize) {
		this.hasFixedSize = hasFixedSize;
	}

	public void setLayoutManager(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
		// A layout manager that already serves another RecyclerView is taken here without a check,
		// unlike the support library, which throws IllegalArgumentException then.
		layoutManager.i = this;
		requestLayout();
	}

	public LinearLayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setAdapter(ah adapter) {
		removeAllViews();
		recycler.a();
		this.adapter = adapter;
		scrollOffset = 0;
		requestLayout();
	}

	public ah getAdapter() {
		return adapter;
	}

	/** Adds a scroll listener. */
	public void a(as listener) {
		scrollListeners.add(listener);
	}

	/** Sets the measured size; the layout manager's measure pass calls it. */
	public static void c(RecyclerView view, int width, int height) {
		view.setMeasuredDimension(width, height);
	}

	void attach(View child) {
		addViewInLayout(child, -1, child.getLayoutParams(), true);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (layoutManager == null) {
			super.onMeasure(widthSpec, heightSpec);
		} else {
			layoutManager.a(recycler, state, widthSpec, heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (layoutManager != null && adapter != null) {
			layoutManager.layoutChildren(recycler, state);
			if (scrollOffset != clamp(scrollOffset)) {
				// Grown since the last scroll: no gap past the last item.
				scrollOffset = clamp(scrollOffset);
				layoutManager.layoutChildren(recycler, state);
			}
			for (as listener : scrollListeners) {
				listener.a(this);
			}
		}
	}

	/** Scrolls the items by delta pixels, never past either end. */
	void scrollItems(int delta) {
		// The offset stops at either end with no edge glow, unlike the support library, which
		// shows an overscroll glow there by default.
		final int offset = clamp(scrollOffset + delta);
		if (offset != scrollOffset) {
			scrollOffset = offset;
			onLayout(false, getLeft(), getTop(), getRight(), getBottom());
		}
	}

	/** The offset kept within the items. */
	private int clamp(int offset) {
		final int visible = layoutManager.c()
				? getWidth() - getPaddingLeft() - getPaddingRight()
				: getHeight() - getPaddingTop() - getPaddingBottom();
		return Math.max(0, Math.min(offset, contentLength - visible));
	}

	private float position(MotionEvent event) {
		return layoutManager.c() ? event.getX() : event.getY();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (layoutManager == null) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastTouch = position(event);
			dragging = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(position(event) - lastTouch) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (layoutManager == null) {
			return false;
		}
		final float position = position(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// Scrolling stops when the finger lifts, with no fling, unlike the support library,
			// which keeps scrolling with the release velocity.
			scrollItems(Math.round(lastTouch - position));
		}
		lastTouch = position;
		return true;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof aq;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new aq(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new aq(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
		return new aq(params);
	}
}
