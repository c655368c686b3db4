/*
 * Calls p.a with row index 1, row span 2, column index 3, column span 4 and heading true, casts
 * field a of the result to the platform CollectionItemInfo, and checks each value. Because the
 * four numbers differ, any swapped pair of arguments would fail.
 */
package android.support.v4.view.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityNodeInfo.CollectionItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the wrapper holds the platform's collection item info. */
@RunWith(RobolectricTestRunner.class)
public class ItemInfoTest {
  @Test public void wrapsThePlatformsCollectionItemInfo() {
    CollectionItemInfo info = (CollectionItemInfo) p.a(1, 2, 3, 4, true).a;
    assertEquals(1, info.getRowIndex());
    assertEquals(2, info.getRowSpan());
    assertEquals(3, info.getColumnIndex());
    assertEquals(4, info.getColumnSpan());
    assertTrue(info.isHeading());
  }
}
