/*
 * Computes a size for its RecyclerView from its items whenever either measure spec is not EXACTLY.
 * Items are measured in turn along the scroll axis, with their extents summed and the cross size
 * taken from the first item, stopping once the sum reaches the available size. measuredSize
 * carries each item's size between steps and across passes, and is zeroed when a(int) gets a value
 * other than this.a. measureChild does each measurement, and setInsetsDirty flags the layout
 * params by reflection before and after it.
 */
package raldezo.photo.config.layout;

import android.graphics.Rect;
import android.support.v4.view.aw;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ah;
import android.support.v7.widget.aq;
import android.support.v7.widget.au;
import android.support.v7.widget.ba;
import android.view.View;

import java.lang.reflect.Field;

public final class WrapContentLayoutManager extends LinearLayoutManager {

  /**
   * Width and height of the last measured item; any item left unmeasured reuses these values.
   */
  private final int[] measuredSize = new int[2];

  private boolean layoutComplete;

  /**
   * Placeholder extent along the scroll axis, used while measuredSize is zero and before any item
   * is measured.
   */
  private int seedItemSize = 100;
  private int overScrollMode = View.OVER_SCROLL_ALWAYS;
  private final Rect tmpRect = new Rect();
  private final RecyclerView trackedRecyclerView = null;

  @Override public void a(int state) {
    if (measuredSize != null) {
      // A different value makes the cached sizes stale; zeroing both entries makes the next
      // measure pass reseed them.
      if (this.a != state) {
        measuredSize[0] = 0;
        measuredSize[1] = 0;
      }
    }
    super.a(state);
  }

  @Override public void a(au recycler, ba state, int widthSpec, int heightSpec) {
    final int widthMode = View.MeasureSpec.getMode(widthSpec);
    final int heightMode = View.MeasureSpec.getMode(heightSpec);
    final int widthSize = View.MeasureSpec.getSize(widthSpec);
    final int heightSize = View.MeasureSpec.getSize(heightSpec);

    final boolean widthWrapOrExact = widthMode != View.MeasureSpec.UNSPECIFIED;
    final boolean heightWrapOrExact = heightMode != View.MeasureSpec.UNSPECIFIED;
    final boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;
    final boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;
    final int sizeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    if (widthExact && heightExact) {
      // both dimensions are fixed, default measuring is enough
      super.a(recycler, state, widthSpec, heightSpec);
      return;
    }

    final boolean horizontal = this.a != LinearLayoutManager.VERTICAL;

    // Seeds only when nothing is cached: horizontal uses 100 wide by the full height, and vertical
    // uses the full width by 100 tall.
    if (measuredSize[0] == 0 && measuredSize[1] == 0) {
      if (horizontal) {
        measuredSize[0] = seedItemSize;
        measuredSize[1] = heightSize;
      } else {
        measuredSize[0] = widthSize;
        measuredSize[1] = seedItemSize;
      }
    }

    int width = 0;
    int height = 0;

    recycler.a();

    final int stateItemCount = state.a();
    final ah adapter = i != null ? i.getAdapter() : null;
    final int adapterItemCount = adapter != null ? adapter.b() : 0;

    // Horizontal example: with widthSize 300 AT_MOST and items 80 wide, the sums are 80, 160, 240
    // and 320, so the loop stops after the fourth item. An adapter count of 0 leaves both width
    // and height at 0.
    for (int i = 0; i < adapterItemCount; i++) {
      if (horizontal) {
        // Positions at or past the state's count are not measured and add the previous item's size
        // again.
        if (!layoutComplete && i < stateItemCount) measureChild(recycler, i, sizeSpec, heightSize, measuredSize);
        width += measuredSize[0];
        if (i == 0) height = measuredSize[1];
        if (widthWrapOrExact && width >= widthSize) break;
      } else {
        if (!layoutComplete && i < stateItemCount) measureChild(recycler, i, widthSize, sizeSpec, measuredSize);
        height += measuredSize[1];
        if (i == 0) width = measuredSize[0];
        if (heightWrapOrExact && height >= heightSize) break;
      }
    }

    if (widthExact) {
      width = widthSize;
    } else {
      // Continuing the example, 320 plus o() + q() is capped by Math.min at 300.
      width = o() + q() + width;
      if (widthWrapOrExact) width = Math.min(width, widthSize);
    }
    if (heightExact) {
      height = heightSize;
    } else {
      height = p() + r() + height;
      if (heightWrapOrExact) height = Math.min(height, heightSize);
    }

    // apply the computed size to the RecyclerView
    RecyclerView.c(this.i, width, height);

    if (trackedRecyclerView != null && overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
      final boolean contentFits =
          (horizontal && (!widthWrapOrExact || width < widthSize)) ||
              (!horizontal && (!heightWrapOrExact || height < heightSize));
      aw.c(trackedRecyclerView, contentFits ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_ALWAYS);
    }
  }

  /**
   * If recycler.a(i) throws IndexOutOfBoundsException, the method returns without writing, so the
   * caller sums the previous size again.
   */
  private void measureChild(au recycler, int i, int widthSpec, int heightSpec, int[] measuredDimension) {
    final View child;
    try {
      child = recycler.a(i);
    } catch (IndexOutOfBoundsException e) {
      return;
    }

    aq lp = (aq) child.getLayoutParams();

    final int hPadding = o() + q();
    final int vPadding = p() + r();
    final int hMargin = lp.leftMargin + lp.rightMargin;
    final int vMargin = lp.topMargin + lp.bottomMargin;

    setInsetsDirty(lp); // mark the insets dirty before the decorations are read

    a(child, tmpRect);
    final int hDecoration = j(child) + k(child);
    final int vDecoration = i(child) + h(child);

    // measure the child without the padding, its margins and its decorations
    child.measure(
        a(widthSpec, hPadding + hMargin + hDecoration, lp.width, c()),
        a(heightSpec, vPadding + vMargin + vDecoration, lp.height, d())
    );

    final int width = b(child) + lp.leftMargin + lp.rightMargin;
    final int height = c(child) + lp.bottomMargin + lp.topMargin;

    measuredDimension[0] = width;
    measuredDimension[1] = height;

    setInsetsDirty(lp); // mark the insets dirty again
    recycler.a(child);
  }

  /**
   * This flag is static, so a single failure turns reflection off for every instance.
   */
  private static boolean reflectionAvailable = true;
  private static Field layoutParamsField = null;

  /**
   * Looks up field c of aq once and caches it in layoutParamsField, then writes true on each call.
   * A missing field or denied access clears reflectionAvailable, so later calls do nothing.
   */
  private static void setInsetsDirty(aq lp) {
    if (reflectionAvailable) {
      try {
        if (layoutParamsField == null) {
          layoutParamsField = aq.class.getDeclaredField("c");
          layoutParamsField.setAccessible(true);
        }
        layoutParamsField.set(lp, true);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        // reflection failed, don't try again
        reflectionAvailable = false;
      }
    }
  }
}
