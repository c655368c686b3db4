/*
 * Drives the lock screen's interstitial and the settings banner through Robolectric. Each test
 * resets the AdManager singleton, turns the lock on, sends unlock broadcasts and moves the main
 * looper's clock, then checks the AdStatus the manager reports. Unlock counts, waits and ad-free
 * time decide when an interstitial loads, when it shows and when closing it sends the locker back.
 * The helpers keep every step on the main looper, so each broadcast is fully handled before the
 * next check.
 */
package raldezo.common.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.util.ReflectionHelpers;

import raldezo.common.LockerActivity;
import raldezo.photo.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
// The ad states then read Robolectric's clock, which idleFor moves on.
@Config(instrumentedPackages = "raldezo.common.utils")
public class AdsTest {
  final Application app = RuntimeEnvironment.getApplication();
  LockerActivity locker;

  @Before public void lockScreen() {
    // Without this reset the singleton would carry its unlock count and state from one test into
    // the next; tests also null it midway to show what outlives a manager.
    ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_enabled", true).commit();
    locker = Robolectric.buildActivity(LockerActivity.class).setup().get();
  }

  void unlock(int times) {
    for (int i = 0; i < times; i++) {
      LockerActivity.sendUnlockBroadcast(app);
      // Idling after each broadcast lets the receiver and any load it posts finish, so a status
      // read straight after sees the settled state.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  AdStatus status() {
    return AdManager.getInstance(locker).adStatus;
  }

  ActivityController<AdActivity> ad() {
    // Fails when nothing was started, so each call also asserts that an ad was shown; the activity
    // is then built from that same intent.
    Intent shown = shadowOf(app).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), shown.getComponent().getClassName());
    return Robolectric.buildActivity(AdActivity.class, shown).setup();
  }

  void close(ActivityController<AdActivity> ad) {
    // Finishes the ad before tearing it down, as a user closing it would.
    ad.get().finish();
    ad.pause().stop().destroy();
  }

  void wait(Duration time) {
    shadowOf(Looper.getMainLooper()).idleFor(time);
  }

  @Test public void unlocksLoadThenShowAnInterstitialAndClosingSendsTheLockerBack() {
    // Four unlocks leave the manager idle, the fifth loads an interstitial and the sixth shows it.
    unlock(4);
    assertEquals(AdStatus.IDLE, status());
    unlock(1);
    assertEquals(AdStatus.LOADED, status());
    // Clearing the shadow's flag makes the final assertTrue prove that closing the ad, and nothing
    // earlier, moved the locker's task back.
    ReflectionHelpers.setField(shadowOf(locker), "isTaskMovedToBack", false);
    unlock(1);
    assertEquals(AdStatus.SHOWING, status());
    assertFalse(shadowOf(locker).isTaskMovedToBack());
    close(ad());
    assertEquals(AdStatus.IDLE, status());
    assertTrue(shadowOf(locker).isTaskMovedToBack());
  }

  @Test public void afterAnAdLoadsWaitForRefreshSecondsAndDQuietUnlocks() {
    // Five unlocks load the first ad and the sixth shows it. After it closes, 59 seconds and seven
    // unlocks still give IDLE; one more second makes 60, and the next unlock loads. In the second
    // round the full 60 seconds pass first, then six unlocks stay IDLE and the seventh loads.
    unlock(6);
    close(ad());
    wait(Duration.ofSeconds(59));
    unlock(7);
    assertEquals(AdStatus.IDLE, status());
    wait(Duration.ofSeconds(1));
    unlock(1);
    assertEquals(AdStatus.LOADED, status());
    unlock(1);
    close(ad());
    wait(Duration.ofSeconds(60));
    unlock(6);
    assertEquals(AdStatus.IDLE, status());
    unlock(1);
    assertEquals(AdStatus.LOADED, status());
  }

  @Test public void aFailedLoadGoesBackToIdle() {
    unlock(4);
    // Hands null to the interstitial's a before the fifth unlock, the one that would load, and the
    // test expects that load to fail.
    AdManager.getInstance(locker).interstitial.a((String) null);
    LockerActivity.sendUnlockBroadcast(app);
    // Runs only the broadcast, so the state is caught as LOADING before the still-queued failure
    // handling runs on idle.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertEquals(AdStatus.LOADING, status());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(AdStatus.IDLE, status());
    // A failed load must not start the ad activity.
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test public void aTapOnTheAdGivesFreeHoursThatOutliveTheManagerAndEnd() {
    unlock(6);
    ActivityController<AdActivity> ad = ad();
    ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
    close(ad);
    // The clock has not moved since the tap, so the stored end is exactly now plus 24 hours, which
    // is 86,400,000 ms.
    assertEquals(ShadowSystem.currentTimeMillis() + 24 * 3600000L,
        PreferenceManager.getDefaultSharedPreferences(app).getLong("ad_free_end", 0));
    // A fresh manager still stays IDLE through 20 unlocks, so the ad-free end is read back from
    // preferences rather than held in the manager.
    ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
    unlock(20);
    assertEquals(AdStatus.IDLE, status());
    wait(Duration.ofHours(24));
    unlock(2);
    assertEquals(AdStatus.LOADED, status());
    // Another fresh manager starts counting again: four unlocks stay IDLE and the fifth loads.
    ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
    unlock(4);
    assertEquals(AdStatus.IDLE, status());
    unlock(1);
    assertEquals(AdStatus.LOADED, status());
  }

  @Test public void settingsScreenShowsItsBannerWhenLoadedAndHoldsItWhilePausedOrGone() {
    PreferenceSaver.saveLong(app, "server_download_time", Long.MAX_VALUE);
    ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).create().start().resume();
    AdView banner = settings.get().adView;
    assertEquals(View.GONE, banner.getVisibility());
    settings.pause();
    // Duration.ZERO runs the tasks already due without moving the clock; the banner must stay GONE
    // while the screen is paused, even after they run.
    wait(Duration.ZERO);
    assertEquals(View.GONE, banner.getVisibility());
    settings.resume();
    // Resuming alone, with no further idling, shows the banner that loaded while the screen was
    // paused.
    assertEquals(View.VISIBLE, banner.getVisibility());
    // A banner whose activity was destroyed before the pending tasks ran stays GONE.
    banner = Robolectric.buildActivity(SettingsActivity.class).create().destroy().get().adView;
    wait(Duration.ZERO);
    assertEquals(View.GONE, banner.getVisibility());
  }
}
