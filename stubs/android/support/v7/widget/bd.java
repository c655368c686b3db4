/*
 * Stand-in for the support library's RecyclerView view holder, under the obfuscated names that
 * the app calls.
 */
package android.support.v7.widget;

import android.view.View;

public abstract class bd {
	/** The item view. */
	public final View a;

	/** The bound position, -1 before the first bind. */
	int b = -1;

	public bd(View itemView) {
		a = itemView;
	}
}
