/*
 * Robolectric tests of promotions loaded from a local HTTP server. They cover when downloads run
 * and how the next time is stored, the promotion rows and the rotating banner, skipping installed
 * apps, fetching an icon only when its version grows, and refusing a file path outside the icon
 * folder. Each test serves byte arrays from the files map by request path, records every path
 * requested in hits, and opens SettingsActivity with a given config. settle then waits for the
 * download to finish.
 */
package raldezo.common.promotion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static raldezo.photo.LauncherTest.settle;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowViewGroup;
import raldezo.common.utils.PreferenceSaver;
import raldezo.photo.R;
import raldezo.photo.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = PromotionsTest.RealAnimator.class)
public class PromotionsTest {
  /** Robolectric's ViewAnimator shadow keeps its own index, which ViewSwitcher.getNextView ignores. */
  @Implements(ViewAnimator.class) public static class RealAnimator extends ShadowViewGroup {}
  /**
   * The config is left open before its closing ]}, so tests can add entries. The assertions show n
   * as the shown name, m as the optional message, p as the package used for the market link and
   * the icon file, and u as the icon folder.
   */
  static final String CONF = "{v:2,p:[{p:'com.example.clock',n:'Clock',u:'icons',m:'Big'},{p:'com.example.notes',n:'Notes',u:'icons'}";
  final Application app = RuntimeEnvironment.getApplication();
  final Map<String, byte[]> files = new HashMap<>();
  /**
   * Server handler threads add to hits while the test thread reads it, so the list is
   * synchronized.
   */
  final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
  HttpServer server;

  @Before public void serve() throws IOException {
    // Port 0 takes any free port on loopback, and serve stores the chosen port into promo_server.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", x -> {
      hits.add(x.getRequestURI().getPath());
      byte[] body = files.get(x.getRequestURI().getPath());
      // A length of -1 sends a 404 with no body.
      x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) x.getResponseBody().write(body);
      x.close();
    });
    server.start();
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("promo_server",
        "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A 2x2 PNG is served as both icons.
    Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    files.put("/icons/com.example.clock.png", png.toByteArray());
    files.put("/icons/com.example.notes.png", png.toByteArray());
  }

  @After public void stop() { server.stop(0); }

  SettingsActivity open(String config) throws Exception {
    // A null config makes the server answer 404 for the config request.
    files.put("/promo/raldezo.photo", config == null ? null : config.getBytes());
    // A time of 0 has passed, so creating the activity starts a download.
    PreferenceSaver.saveLong(app, "server_download_time", 0);
    SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    settle();
    return a;
  }

  static int count(PreferenceScreen s, String title) {
    int n = 0;
    for (int i = 0; i < s.getPreferenceCount(); i++) n += title.equals(s.getPreference(i).getTitle()) ? 1 : 0;
    return n;
  }

  static ViewSwitcher banner(SettingsActivity a) {
    ListView list = a.findViewById(android.R.id.list);
    for (int i = 0; i < list.getChildCount(); i++)
      if (list.getChildAt(i) instanceof ViewSwitcher) return (ViewSwitcher) list.getChildAt(i);
    return null;
  }

  /**
   * Gives the name, then "/message" if the message is visible, then "+icon" if the icon is
   * visible; for example "Clock/Big+icon".
   */
  static String shown(ViewSwitcher s) {
    View v = s.getCurrentView();
    TextView m = v.findViewById(R.id.message);
    return ((TextView) v.findViewById(R.id.name)).getText() + (m.getVisibility() == View.VISIBLE ? "/" + m.getText() : "")
        + (v.findViewById(R.id.icon).getVisibility() == View.VISIBLE ? "+icon" : "");
  }

  void tap(SettingsActivity a, View row, String market) {
    ListView list = a.findViewById(android.R.id.list);
    // Clicks the row at its list position and expects a market link for the given package.
    list.performItemClick(row, list.getPositionForView(row), 0);
    assertEquals("market://details?id=" + market, shadowOf(app).getNextStartedActivity().getDataString());
  }

  @Test public void downloadSetsNextMidnightAndTheBroadcastShowsPromotions() throws Exception {
    SettingsActivity a = open(CONF + "]}");
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DATE, 1);
    // The next download time must be the next local midnight.
    c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
    assertEquals(c.getTimeInMillis(), PreferenceSaver.getLong(app, "server_download_time"));
    assertEquals(1, count(a.getPreferenceScreen(), "More apps"));
    hits.clear();
    Robolectric.buildActivity(SettingsActivity.class).setup();
    settle();
    // A second activity opened before that time makes no request at all.
    assertTrue(hits.isEmpty());
  }

  @Test public void promotionsShowNewVersionAndBanner() throws Exception {
    SettingsActivity a = open(CONF + "]}");
    ListView list = a.findViewById(android.R.id.list);
    tap(a, list.getChildAt(0), "raldezo.photo");
    // After the download, the first row's title reads "New version is available", and tapping it
    // opens the app's own market page.
    assertEquals("New version is available", ((TextView) list.getChildAt(0).findViewById(android.R.id.title)).getText());
    assertEquals("Clock/Big+icon", shown(banner(a)));
    tap(a, banner(a), "com.example.clock");
    PreferenceScreen s = a.getPreferenceScreen();
    // The old banner is the first preference of the last group; it is kept to check what happens
    // to it after a second download.
    PromoBannerPreference old = (PromoBannerPreference) ((PreferenceGroup) s.getPreference(s.getPreferenceCount() - 1)).getPreference(0);
    new ServerDownloadTask(a).execute(new String[] {"promo"});
    settle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    // A minute later, the old banner's index is still 0, so it stopped turning once the new
    // download replaced it.
    assertEquals(0, old.currentIndex);
    assertEquals(1, count(a.getPreferenceScreen(), "More apps"));
    // The second download replaces the rows rather than adding copies.
    assertEquals(1, count(a.getPreferenceScreen(), "New version is available"));
  }

  @Test public void bannerTurnsEachMinuteAndWraps() throws Exception {
    SettingsActivity a = open(CONF + "]}");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    // One minute later, the banner has moved to the second entry; the next minute it wraps back to
    // the first.
    assertEquals("Notes+icon", shown(banner(a)));
    tap(a, banner(a), "com.example.notes");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    assertEquals("Clock/Big+icon", shown(banner(a)));
  }

  @Test public void failedDownloadRemovesTheTimeAndShowsNoIcon() throws Exception {
    // Clearing the map drops the icons; open puts the config back, so only the icon requests fail.
    files.clear();
    SettingsActivity a = open(CONF + "]}");
    // A failed run removes the key instead of setting a new time.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("server_download_time"));
    assertEquals("Clock/Big", shown(banner(a)));
  }

  @Test public void installedAppIsLeftOut() throws Exception {
    PackageInfo p = new PackageInfo();
    p.packageName = "com.example.clock";
    // An installed package is left out, so the banner holds only Notes and stays on it after a
    // minute.
    shadowOf(app.getPackageManager()).installPackage(p);
    SettingsActivity a = open(CONF + "]}");
    assertEquals("Notes+icon", shown(banner(a)));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    assertEquals("Notes+icon", shown(banner(a)));
  }

  @Test public void onlyAnIconNewerThanItsStoredOneIsFetchedAgain() throws Exception {
    String c = CONF.replace("'icons'", "'icons',v:3") + "]}";
    // replaceFirst changes only the clock entry back to v:2, so the first run stores clock at 2
    // and notes at 3.
    open(c.replaceFirst("v:3", "v:2"));
    hits.clear();
    open(c);
    // The second run, with both at 3, fetches the config and only the clock icon.
    assertEquals(Arrays.asList("/promo/raldezo.photo", "/icons/com.example.clock.png"), hits);
  }

  @Test public void destinationOutsideTheFolderIsRefused() throws Exception {
    // A package of '../../x' would put its icon outside the folder.
    open(CONF + ",{p:'../../x',n:'X',u:'icons'}]}");
    // Exactly three requests are made: the config and the two valid icons.
    assertEquals(hits.toString(), 3, hits.size());
    // The time reads as 0, so the run is not recorded as done.
    assertEquals(0, PreferenceSaver.getLong(app, "server_download_time"));
  }
}
