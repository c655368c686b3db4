/*
 * Stand-in for the support library's RecyclerView state, under the obfuscated names that the app
 * calls.
 */
package android.support.v7.widget;

public final class ba {
	private final RecyclerView view;

	ba(RecyclerView view) {
		this.view = view;
	}

	/** The item count. */
	public int a() {
		final ah adapter = view.getAdapter();
		return adapter == null ? 0 : adapter.b();
	}
}
