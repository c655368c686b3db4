/*
 * Stand-in for the support library's accessibility node info helper, under the obfuscated names
 * that the app calls: it hands out the helper that makes the platform's objects.
 */
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

final class f {
	private static final j IMPL = new n() {
		@Override
		public Object a(int row, int rowSpan, int column, int columnSpan, boolean heading) {
			return AccessibilityNodeInfo.CollectionItemInfo.obtain(row, rowSpan, column, columnSpan, heading);
		}
	};

	/** The helper of this platform. */
	static j c() {
		return IMPL;
	}
}
