/*
 * Robolectric tests of the rate, share and feedback buttons on SettingsActivity. Each click must
 * start the right intent, each long click must toast the button's meaning, and rate must toast
 * instead when no market app resolves.
 */
package raldezo.common.promotion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import raldezo.common.utils.PreferenceSaver;
import raldezo.photo.R;
import raldezo.photo.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ConnectPreferenceTest {
  /**
   * JUnit makes a new instance for each test, so every test gets a freshly set-up activity.
   */
  final Activity a = open();

  static Activity open() {
    // Long.MAX_VALUE puts the next download time out of reach, so SettingsActivity never starts a
    // server download here.
    PreferenceSaver.saveLong(RuntimeEnvironment.getApplication(), "server_download_time", Long.MAX_VALUE);
    return Robolectric.buildActivity(SettingsActivity.class).setup().get();
  }

  Intent click(int id) {
    a.findViewById(id).performClick();
    // Returns null when nothing was started, which rateWithoutAMarketToasts relies on.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test public void rateShareAndFeedbackStartTheirIntents() {
    assertEquals("market://details?id=raldezo.photo", click(R.id.rate).getDataString());
    // Share starts a chooser whose title is checked; the send intent inside it carries the share
    // message.
    Intent share = click(R.id.share);
    assertEquals("Share Photo Locker", share.getStringExtra(Intent.EXTRA_TITLE));
    assertEquals(a.getString(R.string.share_message),
        share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    // Feedback also starts a chooser; the mail intent is its EXTRA_INTENT.
    Intent mail = click(R.id.feedback).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getDataString(), mail.getDataString()
        .startsWith("mailto:raldezo.photo@example.com?subject=Photo Locker 1.0 feedback&body="));
    // The decoded body holds the running platform release, then a device line.
    assertTrue(Uri.decode(mail.getDataString()).contains("Android: " + Build.VERSION.RELEASE + "\nDevice: "));
    String[] said = {"rate the app", "share the app", "send feedback"};
    int[] ids = {R.id.rate, R.id.share, R.id.feedback};
    for (int i = 0; i < 3; i++) {
      // performLongClick returns true only when a listener consumed it.
      assertTrue(a.findViewById(ids[i]).performLongClick());
      assertEquals(said[i], ShadowToast.getTextOfLatestToast());
    }
  }

  @Test public void rateWithoutAMarketToasts() {
    // checkActivities(true) makes starting an intent no activity resolves fail, as on a device
    // without a market app.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    assertNull(click(R.id.rate));
    assertEquals("Google Play is not available.", ShadowToast.getTextOfLatestToast());
  }
}
