/*
 * Stand-in for the support library's RecyclerView layout params, under the obfuscated names that
 * the app calls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class aq extends ViewGroup.MarginLayoutParams {
	/** The item's holder. */
	bd a;

	/** The decoration insets. */
	final Rect b = new Rect();

	/** True when the insets must be worked out again. */
	boolean c = true;

	public aq(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public aq(int width, int height) {
		super(width, height);
	}

	public aq(ViewGroup.LayoutParams source) {
		super(source);
	}
}
