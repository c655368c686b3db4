/*
 * Stand-in for the support library's accessibility node info helper interface, under the
 * obfuscated names that the app calls: the member that p calls.
 */
package android.support.v4.view.a;

interface j {
	/** Makes a collection item info. */
	Object a(int row, int rowSpan, int column, int columnSpan, boolean heading);
}
