/*
 * Robolectric tests of the whole lock flow: the switch in SettingsActivity, LockerService reacting
 * to screen-off, LockerActivity starting LockerOverlayService, the overlay windows, clock and
 * background, and each way of unlocking. The main looper only runs when told, so every broadcast
 * and touch is followed by idle before anything is checked. lock() is the shared setup and
 * consumes the started activity and service from the shadow application's queues, so later getNext
 * calls see only what happens after it. Window state comes from the shadow WindowManager, which
 * records every view added to it.
 */
package raldezo.common;

import static android.view.WindowManager.LayoutParams.TYPE_PHONE;
import static android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.*;

import com.app.storage.FileStorage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import raldezo.common.bg.PhotoView;
import raldezo.common.utils.*;
import raldezo.photo.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
  final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set by overlay(), so assertUnlocked can destroy the last overlay service built and make it
   * remove its windows.
   */
  ServiceController<LockerOverlayService> overlay;

  @Before public void freshAdManager() {
    // AdManager keeps a static instance across tests, so clearing it gives each test a fresh
    // manager and status.
    ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  void broadcast(String action) {
    app.sendBroadcast(new Intent(action));
    idle();
  }

  static void touch(View v) {
    // A down and an up at (5,5), 9 ms apart, form a tap. The looper is then idled so click
    // handlers and broadcasts run.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
    idle();
  }

  static String name(Intent intent) {
    return intent.getComponent().getClassName();
  }

  List<Integer> windowTypes() {
    List<Integer> types = new ArrayList<>();
    for (View v : windows()) types.add(((WindowManager.LayoutParams) v.getLayoutParams()).type);
    return types;
  }

  List<View> windows() {
    return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
  }

  View lockView() {
    // The lock screen is the only window holding an R.id.time view, so this returns null once the
    // overlay is gone.
    for (View v : windows()) if (v.findViewById(R.id.time) != null) return v;
    return null;
  }

  Bitmap background() throws Exception {
    // PhotoView's bitmap field is private, so it is read by reflection from the lock screen's
    // background view.
    Field bitmap = PhotoView.class.getDeclaredField("bitmap");
    bitmap.setAccessible(true);
    return (Bitmap) bitmap.get(lockView().findViewById(R.id.background));
  }

  /** Builds the overlay service last asked for; gives the lock screen. */
  View overlay() {
    // Services are only recorded, not created, so the test builds the overlay service from the
    // exact intent LockerActivity sent.
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals(LockerOverlayService.class.getName(), name(intent));
    overlay = Robolectric.buildService(LockerOverlayService.class, intent).create();
    idle();
    return lockView();
  }

  /** Lock on, LockerService running, the screen goes off: the LockerActivity it starts. */
  LockerActivity lock() {
    // commit writes synchronously, so the stored switch is on before the service or activity reads
    // it.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_enabled", true).commit();
    Robolectric.buildService(LockerService.class).create();
    broadcast(Intent.ACTION_SCREEN_OFF);
    Intent started = shadowOf(app).getNextStartedActivity();
    // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with nothing else added by the service.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    LockerActivity activity = Robolectric.buildActivity(LockerActivity.class, started).setup().get();
    assertNotNull(overlay());
    return activity;
  }

  void assertUnlocked(LockerActivity activity, boolean movedBack) {
    // Unlocking must stop the overlay service, and destroying it must leave neither overlay window
    // type behind.
    assertEquals(LockerOverlayService.class.getName(), name(shadowOf(app).getNextStoppedService()));
    overlay.destroy();
    assertFalse(windowTypes().contains(TYPE_PHONE) || windowTypes().contains(TYPE_SYSTEM_ERROR));
    // movedBack is true for a plain unlock and false while an interstitial is loaded or showing.
    assertEquals(movedBack, shadowOf(activity).isTaskMovedToBack());
  }

  @Test public void lockSwitchStartsAndStopsTheLockService() {
    // Points the promotion download at a local address, so opening SettingsActivity makes no
    // outside request.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("promo_server", "http://127.0.0.1:9/").commit();
    ListView list = Robolectric.buildActivity(SettingsActivity.class).setup().get().getListView();
    // Row 0 is the lock switch, and each click flips it, so the second click turns the lock off
    // again.
    list.performItemClick(null, 0, 0);
    assertTrue(LockerService.isLockEnabled(app));
    assertEquals(LockerService.class.getName(), name(shadowOf(app).getNextStartedService()));
    list.performItemClick(null, 0, 0);
    assertFalse(LockerService.isLockEnabled(app));
    assertEquals(LockerService.class.getName(), name(shadowOf(app).getNextStoppedService()));
  }

  @Test public void lockOffClosesTheLockActivityAtOnce() {
    // With the lock off, LockerActivity finishes during setup and starts no overlay service.
    assertTrue(Robolectric.buildActivity(LockerActivity.class).setup().get().isFinishing());
    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test public void screenOffBringsTheOverlayWithTheFirstBundledBackground() throws Exception {
    lock();
    // Broadcast 0 is the screen-off the test sent; broadcast 1 must be the lock2 action sent by
    // LockerService.
    assertEquals(LockerActivity.getLock2Action(app), shadowOf(app).getBroadcastIntents().get(1).getAction());
    assertTrue(windowTypes().containsAll(Arrays.asList(TYPE_PHONE, TYPE_SYSTEM_ERROR)));
    assertTrue(((TextView) lockView().findViewById(R.id.time)).length() > 0);
    // With no saved picture, the first bundled background is shown, and it is taller than wide.
    assertTrue(background().getHeight() > background().getWidth());
  }

  @Test public void lockScreenShowsSavedBackgroundTimeAndDateTickingWhileScreenOn() throws Exception {
    File saved = FileStorage.getFile("background.jpg", null, app);
    saved.getParentFile().mkdirs();
    // A saved 40x30 picture must be shown at exactly that size, unscaled.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", saved);
    // Taken before locking, so assertShowsNow accepts either that minute or the current one when a
    // minute turns during the test.
    long before = System.currentTimeMillis();
    lock();
    assertEquals(40, background().getWidth());
    assertEquals(30, background().getHeight());
    TextView time = lockView().findViewById(R.id.time);
    assertShowsNow("H:mm", time, before);
    assertShowsNow("EEE, MMM d", lockView().findViewById(R.id.date), before);
    // Blanking the time means any tick while the screen is off would refill it, and two idle
    // minutes would show that.
    time.setText("");
    broadcast(Intent.ACTION_SCREEN_OFF);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    assertEquals("", time.getText().toString());
    // Screen-on restarts ticking and refills the time at once, without waiting for the next
    // minute.
    broadcast(Intent.ACTION_SCREEN_ON);
    assertShowsNow("H:mm", time, before);
  }

  @Test public void dateTicksAgainAtLocalMidnight() {
    TimeZone zone = TimeZone.getDefault();
    // GMT+05:00 moves local midnight away from UTC midnight, so a date tick scheduled at UTC
    // midnight would fail. The default zone is restored in finally because it is JVM-wide.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
    try {
      lock();
      Calendar midnight = Calendar.getInstance();
      midnight.add(Calendar.DATE, 1);
      midnight.set(Calendar.HOUR_OF_DAY, 0); midnight.set(Calendar.MINUTE, 0); midnight.set(Calendar.SECOND, 0); midnight.set(Calendar.MILLISECOND, 0);
      // The last scheduled main-looper task is the date tick; its uptime minus the current uptime
      // is its delay. For example, at 23:59:00 local the delay is about 60000 ms, and it must
      // match the wall-clock time to midnight within 2 seconds.
      long delay = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
      assertEquals(midnight.getTimeInMillis() - System.currentTimeMillis(), delay, 2000);
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  static void assertShowsNow(String format, TextView view, long before) {
    SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
    String shown = view.getText().toString();
    // The shown text may match the minute at before or the current minute, so a rollover between
    // the two still passes; it is used as the failure message.
    assertTrue(shown, shown.equals(f.format(before)) || shown.equals(f.format(System.currentTimeMillis())));
  }

  @Test public void tapUnlocksBackAndTouchMoveBackAndLock2BringsTheOverlay() {
    LockerActivity activity = lock();
    int[] ticks = {0};
    // Replaces the ad controller with a counter, so the test can check that one unlock makes
    // exactly one tick.
    AdManager.getInstance(activity).controller = new AdController() {
      public void tick() { ticks[0]++; }
      public void startFreeTime() {}
      public void reset() {}
    };
    touch(lockView());
    assertUnlocked(activity, true);
    assertEquals(1, ticks[0]);
    // After unlock, no receiver for screen-on is left registered, so the clock has stopped
    // listening.
    assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());
    broadcast(LockerActivity.getLock2Action(app));
    assertNotNull(overlay());
    // A LockerActivity started while the lock is on moves its task back on the back key, instead
    // of finishing.
    LockerActivity back = Robolectric.buildActivity(LockerActivity.class).setup().get();
    back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(shadowOf(back).isTaskMovedToBack());
    LockerActivity touched = Robolectric.buildActivity(LockerActivity.class).setup().get();
    touch(touched.getWindow().getDecorView());
    assertTrue(shadowOf(touched).isTaskMovedToBack());
    touched.finish();
    // Calling finish twice must not throw.
    touched.finish();
  }

  @Test public void aCallUnlocksAndScreenOffInACallDoesNotLock() {
    LockerActivity activity = lock();
    TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    // A ringing call alone must unlock, through the call-state listener.
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    idle();
    assertUnlocked(activity, true);
    broadcast(Intent.ACTION_SCREEN_OFF);
    // While the call lasts, screen-off starts no LockerActivity.
    assertNull(shadowOf(app).getNextStartedActivity());
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    // Call state idle is delivered when broadcast idles the looper, so this screen-off locks
    // again.
    broadcast(Intent.ACTION_SCREEN_OFF);
    assertNotNull(shadowOf(app).getNextStartedActivity());
  }

  @Test public void unlockLeavesTheLockActivityInFrontWhileAnInterstitialIsLoadedOrShowing() {
    LockerActivity activity = lock();
    // In both interstitial states, unlock stops the overlay but leaves the activity in front;
    // lock2 then brings the overlay back for the next pass.
    for (AdStatus status : new AdStatus[] {AdStatus.LOADED, AdStatus.SHOWING}) {
      AdManager.getInstance(activity).adStatus = status;
      touch(lockView());
      assertUnlocked(activity, false);
      broadcast(LockerActivity.getLock2Action(app));
      overlay();
    }
  }
}
