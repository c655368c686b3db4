/*
 * Opens ShapePickerDialog either from the settings screen's shape row or over a bare activity with
 * a stored shape preference. It then inspects the dialog's RecyclerView: which children are
 * selected, which arrow views show, how drags scroll it and how it measures itself. The helpers
 * idle the main looper after each action, so the dialog and its layout settle before anything is
 * checked.
 */
package raldezo.photo.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import raldezo.photo.R;
import raldezo.photo.SettingsActivity;

/** Job 12: the shape picker, opened from the settings screen's Shape row. */
@RunWith(RobolectricTestRunner.class)
public class ShapePickerTest {

  static RecyclerView shown() {
    // Idling first lets the dialog opened by a click or by show() lay out before it is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog.findViewById(R.id.recycler);
  }

  static RecyclerView openFromShapeRow(Activity settings) {
    ListView list = settings.findViewById(android.R.id.list);
    for (int p = 0; p < list.getCount(); p++) {
      Object row = list.getItemAtPosition(p);
      if (row instanceof Preference && "shape".equals(((Preference) row).getKey())) {
        // list.getChildAt(p) uses the adapter position as the child index, which matches only
        // while the list shows its first row at the top.
        list.performItemClick(list.getChildAt(p), p, list.getItemIdAtPosition(p));
      }
    }
    return shown();
  }

  static RecyclerView openWithShape(int stored, OnShapeSelectedListener listener) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putInt("shape", stored).commit();
    // A plain activity is enough here, because the stored shape goes into the default preferences
    // first.
    new ShapePickerDialog(Robolectric.buildActivity(Activity.class).setup().get(), listener).show();
    return shown();
  }

  static List<Boolean> selected(RecyclerView r) {
    List<Boolean> out = new ArrayList<Boolean>();
    for (int i = 0; i < r.getChildCount(); i++) out.add(r.getChildAt(i).isSelected());
    return out;
  }

  static String arrows(RecyclerView r) {
    // The arrows are found through the recycler's parent; the result reads as left, then right
    // visibility, so GONE,VISIBLE gives "8,0".
    View row = (View) r.getParent();
    return row.findViewById(R.id.left).getVisibility() + "," + row.findViewById(R.id.right).getVisibility();
  }

  static void drag(RecyclerView r, float dx) {
    long t = SystemClock.uptimeMillis();
    // Drags left by dx, starting one pixel inside the right edge at mid-height and moving in two
    // equal steps; idling afterwards lets the layout follow the scroll.
    float x = r.getWidth() - 1, y = r.getHeight() / 2f;
    r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - dx / 2, y, 0));
    r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x - dx, y, 0));
    r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x - dx, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void shapeRowOpensThePickerWhoseTapSavesTheShape() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("promo_server", "http://127.0.0.1:9/").commit();
    Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    RecyclerView r = openFromShapeRow(settings);
    // With no shape stored, the first of the five children is selected.
    assertEquals(Arrays.asList(true, false, false, false, false), selected(r));
    r.getChildAt(2).performClick();
    // A tap closes the dialog and saves the shape: the third child stores 4, which loadConfig
    // reads back.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(4, SettingsActivity.loadConfig(settings));
    // Reopening the picker selects the third child from the saved value.
    assertEquals(Arrays.asList(false, false, true, false, false), selected(openFromShapeRow(settings)));
  }

  @Test public void aStoredValueThatIsNoShapeSelectsNothingAndATapStillWorks() {
    final int[] reported = {-1};
    // A stored 1 matches none of the five shapes, so nothing is selected; a tap on the fourth
    // child still reports 5 to the listener and selects that child.
    RecyclerView r = openWithShape(1, new OnShapeSelectedListener() {
      @Override public void onShapeSelected(int shapeId) {
        reported[0] = shapeId;
      }
    });
    assertEquals(Arrays.asList(false, false, false, false, false), selected(r));
    r.getChildAt(3).performClick();
    assertEquals(5, reported[0]);
    assertEquals(Arrays.asList(false, false, false, true, false), selected(r));
  }

  @Test public void arrowsShowOnlyWhereMoreShapesLie() {
    RecyclerView r = openWithShape(0, null);
    // The five shapes are wider than the recycler, so it can scroll; at the start only the right
    // arrow shows.
    assertTrue(r.getWidth() < 5 * r.getChildAt(0).getWidth());
    assertEquals(View.GONE + "," + View.VISIBLE, arrows(r));
    // Four thirds of a child width scrolls partway, leaving shapes beyond both edges; three
    // recycler widths reach the end and hide the right arrow.
    drag(r, r.getChildAt(0).getWidth() * 4 / 3f);
    assertEquals(View.VISIBLE + "," + View.VISIBLE, arrows(r));
    drag(r, r.getWidth() * 3);
    assertEquals(View.VISIBLE + "," + View.GONE, arrows(r));
  }

  @Test public void wrapContentSizeComesFromTheShapesUnlessExact() {
    RecyclerView r = openWithShape(0, null);
    // Padding of 3 on each side and 4 above and below adds 6 to a wrapped width and 8 to a wrapped
    // height.
    r.setPadding(3, 4, 3, 4);
    int w = r.getChildAt(0).getWidth(), h = r.getChildAt(0).getHeight();
    // Each row gives the width mode and size, the height mode and size, then the expected width
    // and height. AT_MOST 1000 wraps to five children plus padding, 5w+6 by h+8; AT_MOST 2w by h
    // is clipped to those limits; EXACTLY keeps 500 or 30, while an AT_MOST side still wraps.
    int[][] specs = {
        {View.MeasureSpec.AT_MOST, 1000, View.MeasureSpec.AT_MOST, 1000, 5 * w + 6, h + 8},
        {View.MeasureSpec.AT_MOST, 2 * w, View.MeasureSpec.AT_MOST, h, 2 * w, h},
        {View.MeasureSpec.EXACTLY, 500, View.MeasureSpec.AT_MOST, 1000, 500, h + 8},
        {View.MeasureSpec.EXACTLY, 500, View.MeasureSpec.EXACTLY, 30, 500, 30}};
    for (int[] s : specs) {
      r.measure(View.MeasureSpec.makeMeasureSpec(s[1], s[0]), View.MeasureSpec.makeMeasureSpec(s[3], s[2]));
      // The message names the row that failed.
      assertEquals(Arrays.toString(s), s[4] + "x" + s[5], r.getMeasuredWidth() + "x" + r.getMeasuredHeight());
    }
  }
}
