/*
 * Stand-in for the support library's view helpers, under the obfuscated names that the app calls.
 */
package android.support.v4.view;

import android.view.View;

public final class aw {
	/** Sets the view's over-scroll mode. */
	public static void c(View view, int overScrollMode) {
		view.setOverScrollMode(overScrollMode);
	}
}
