/*
 * Stand-in for the support library's RecyclerView scroll listener, under the obfuscated names
 * that the app calls.
 */
package android.support.v7.widget;

public abstract class as {
	/** Called after the RecyclerView laid out or scrolled its items. */
	public void a(RecyclerView recyclerView) {
	}
}
