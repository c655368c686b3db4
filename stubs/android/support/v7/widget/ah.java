/*
 * Stand-in for the support library's RecyclerView adapter, under the obfuscated names that the
 * app calls.
 */
package android.support.v7.widget;

/**
 * This adapter has no change notifications, unlike the support library's adapter.
 */
public abstract class ah {
	/** Makes a holder. */
	public abstract bd a();

	/** Binds a holder to a position. */
	public abstract void a(bd holder, int position);

	/** The item count. */
	public abstract int b();
}
