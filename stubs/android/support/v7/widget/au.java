/*
 * Stand-in for the support library's RecyclerView recycler, under the obfuscated names that the
 * app calls: it hands out item views bound to a position and takes them back for reuse.
 */
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class au {
	private final RecyclerView view;

	/** Views given back and not attached. */
	private final List<View> scrap = new ArrayList<View>();

	au(RecyclerView view) {
		this.view = view;
	}

	/** Drops the views given back. */
	public void a() {
		scrap.clear();
	}

	/**
	 * The view for a position: the attached one, else one given back (that one first), else a new
	 * one from the adapter; bound to the position.
	 */
	public View a(int position) {
		if (position < 0 || position >= view.state.a()) {
			throw new IndexOutOfBoundsException("Invalid item position " + position);
		}
		final View attached = view.getLayoutManager().b(position);
		if (attached != null) {
			return attached;
		}
		View found = null;
		for (View v : scrap) {
			if (found == null || ((aq) v.getLayoutParams()).a.b == position) {
				found = v;
			}
		}
		final bd holder;
		if (found != null) {
			scrap.remove(found);
			holder = ((aq) found.getLayoutParams()).a;
		} else {
			holder = view.getAdapter().a();
			final aq params = new aq(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.a = holder;
			holder.a.setLayoutParams(params);
		}
		if (holder.b != position) {
			view.getAdapter().a(holder, position);
			holder.b = position;
		}
		return holder.a;
	}

	/** Gives a view back for reuse; an attached view stays where it is. */
	public void a(View child) {
		if (child.getParent() == null && !scrap.contains(child)) {
			scrap.add(child);
		}
	}
}
