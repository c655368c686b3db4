/*
 * Stand-in for the support library's LinearLayoutManager, under the obfuscated names that the app
 * calls. It measures and lays the items out one after another along its orientation, answers the
 * visible positions and the view at a position, and gives paddings, decorations and measure specs
 * to subclasses. This stand-in has no item decorations, so their insets are empty.
 */
package android.support.v7.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/** The orientation. */
	protected int a;

	/** The RecyclerView that this lays out. */
	protected RecyclerView i;

	private final Rect insets = new Rect();

	/** Lays the items out in a row. */
	public LinearLayoutManager() {
		a(HORIZONTAL);
	}

	/** Sets the orientation. */
	public void a(int orientation) {
		// Any int is stored here, while the support library's setOrientation throws
		// IllegalArgumentException for anything other than HORIZONTAL or VERTICAL.
		a = orientation;
		if (i != null) {
			i.requestLayout();
		}
	}

	/** The measure pass: the spec sizes, or the paddings where a spec gives none. */
	public void a(au recycler, ba state, int widthSpec, int heightSpec) {
		RecyclerView.c(i, View.getDefaultSize(o() + q(), widthSpec),
				View.getDefaultSize(p() + r(), heightSpec));
	}

	/** Measures and places every item, shifted by the scroll offset. */
	void layoutChildren(au recycler, ba state) {
		final boolean horizontal = c();
		final int start = horizontal ? o() : p();
		int position = start - i.scrollOffset;
		// Every item is measured and placed, including those off screen, unlike the support
		// library, which lays out only the views that fill the visible area and recycles the rest.
		for (int index = 0; index < state.a(); index++) {
			final View child = recycler.a(index);
			if (child.getParent() == null) {
				i.attach(child);
			}
			final aq params = (aq) child.getLayoutParams();
			a(child, insets);
			child.measure(
					a(i.getWidth(), o() + q() + params.leftMargin + params.rightMargin + insets.left + insets.right, params.width, c()),
					a(i.getHeight(), p() + r() + params.topMargin + params.bottomMargin + insets.top + insets.bottom, params.height, d()));
			final int left = (horizontal ? position : o()) + params.leftMargin + insets.left;
			final int top = (horizontal ? p() : position) + params.topMargin + insets.top;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			position += horizontal
					? b(child) + params.leftMargin + params.rightMargin
					: c(child) + params.topMargin + params.bottomMargin;
		}
		i.contentLength = position + i.scrollOffset - start;
	}

	/** The position of the first item that shows, or -1. */
	public int e() {
		return visibleRange()[0];
	}

	/** The position of the last item that shows, or -1. */
	public int f() {
		return visibleRange()[1];
	}

	private int[] visibleRange() {
		final int[] range = {-1, -1};
		final boolean horizontal = c();
		final int start = horizontal ? o() : p();
		final int end = horizontal ? i.getWidth() - q() : i.getHeight() - r();
		for (int index = 0; index < i.getChildCount(); index++) {
			final View child = i.getChildAt(index);
			final int childStart = horizontal ? child.getLeft() : child.getTop();
			final int childEnd = horizontal ? child.getRight() : child.getBottom();
			if (childEnd > start && childStart < end) {
				final int position = ((aq) child.getLayoutParams()).a.b;
				if (range[0] == -1 || position < range[0]) {
					range[0] = position;
				}
				range[1] = Math.max(range[1], position);
			}
		}
		return range;
	}

	/** The attached view at a position, or null. */
	public View b(int position) {
		for (int index = 0; i != null && index < i.getChildCount(); index++) {
			final View child = i.getChildAt(index);
			if (((aq) child.getLayoutParams()).a.b == position) {
				return child;
			}
		}
		return null;
	}

	/** Left padding. */
	public int o() {
		return i == null ? 0 : i.getPaddingLeft();
	}

	/** Top padding. */
	public int p() {
		return i == null ? 0 : i.getPaddingTop();
	}

	/** Right padding. */
	public int q() {
		return i == null ? 0 : i.getPaddingRight();
	}

	/** Bottom padding. */
	public int r() {
		return i == null ? 0 : i.getPaddingBottom();
	}

	/** The decoration insets of a child, worked out again when marked dirty. */
	public void a(View child, Rect out) {
		final aq params = (aq) child.getLayoutParams();
		if (params.c) {
			// Insets are always reset to empty here; the support library fills them from the
			// RecyclerView's item decorations.
			params.b.setEmpty();
			params.c = false;
		}
		out.set(params.b);
	}

	/** Bottom decoration. */
	public int h(View child) {
		return ((aq) child.getLayoutParams()).b.bottom;
	}

	/** Top decoration. */
	public int i(View child) {
		return ((aq) child.getLayoutParams()).b.top;
	}

	/** Left decoration. */
	public int j(View child) {
		return ((aq) child.getLayoutParams()).b.left;
	}

	/** Right decoration. */
	public int k(View child) {
		return ((aq) child.getLayoutParams()).b.right;
	}

	/** Can scroll horizontally. */
	public boolean c() {
		return a == HORIZONTAL;
	}

	/** Can scroll vertically. */
	public boolean d() {
		return a == VERTICAL;
	}

	/** The measure spec of a child in a parent of this size. */
	public static int a(int parentSize, int padding, int childDimension, boolean canScroll) {
		final int size = Math.max(0, parentSize - padding);
		if (childDimension >= 0) {
			return View.MeasureSpec.makeMeasureSpec(childDimension, View.MeasureSpec.EXACTLY);
		}
		if (canScroll) {
			return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		return View.MeasureSpec.makeMeasureSpec(size, childDimension == ViewGroup.LayoutParams.MATCH_PARENT
				? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
	}

	/** The measured width with the decorations. */
	public int b(View child) {
		return child.getMeasuredWidth() + j(child) + k(child);
	}

	/** The measured height with the decorations. */
	public int c(View child) {
		return child.getMeasuredHeight() + i(child) + h(child);
	}
}
