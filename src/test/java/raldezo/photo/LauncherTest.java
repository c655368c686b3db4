/*
 * Finds the package's single launcher activity through the package manager and starts it.
 * Background work and posted tasks are then given time to run, in both real and looper time.
 * Finally the visible, non-empty texts under its list are gathered to check the expected rows, and
 * the banner must be visible. The promotions server preference is written before the start,
 * falling back to a loopback address when the property is absent.
 */
package raldezo.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raldezo.common.utils.AdPreferenceActivity;

/**
 * Job 1: the launcher opens the settings screen. Also the README's start command, which prints
 * the screen's rows; -Dpromo.server points the promotions at a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

  /** Lets background tasks finish and the main thread run what they post, for about two seconds. */
  public static void settle() throws InterruptedException {
    for (int i = 0; i < 50; i++) {
      // Each round sleeps in real time so worker threads can progress, then advances the looper
      // clock by the same 40 ms so their posted results run; neither step alone runs the other's
      // work.
      Thread.sleep(40);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }
  }

  /**
   * Walks the tree depth first, in child order. Only a TextView's own visibility is checked, so a
   * VISIBLE TextView inside a hidden group is still collected.
   */
  static List<String> texts(View view, List<String> out) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      if (((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
  }

  @Test public void launcherOpensTheSettingsScreenWithItsRows() throws Exception {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("promo_server", System.getProperty("promo.server", "http://127.0.0.1:9/")).commit();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage("raldezo.photo");
    List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(main, 0);
    // Exactly one activity in the package may answer the launcher intent; its class is then loaded
    // by name.
    assertEquals(1, launchers.size());
    Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
        .asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
    settle();
    ListView list = activity.findViewById(android.R.id.list);
    List<String> rows = texts(list, new ArrayList<String>());
    System.out.println("First screen of " + launcher.getSimpleName() + ": " + rows);
    // containsAll ignores order and extra rows, and the message prints the rows that were found.
    assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(
        "Lock screen", "Background", "Shape", "Rate", "Share", "Feedback")));
    assertEquals(View.VISIBLE, ((AdPreferenceActivity) activity).adView.getVisibility());
  }
}
