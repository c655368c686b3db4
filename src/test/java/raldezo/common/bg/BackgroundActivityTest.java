/*
 * Robolectric tests of BackgroundActivity. They cover opening it from the settings list, its four
 * tiles, picking a picture from a gallery provider, a file or a downloads document, dragging the
 * PhotoView to choose a crop, and Set, which saves the crop as background.jpg and finishes.
 * Helpers draw views onto a bitmap-backed canvas, and drag draws after each move, so crops and
 * offsets are read only after a draw at the laid-out size. Sizes are compared as "WxH" strings,
 * and PhotoView's bitmap and transform fields are read directly.
 */
package raldezo.common.bg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.app.storage.FileStorage;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import raldezo.photo.LauncherTest;
import raldezo.photo.R;
import raldezo.photo.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
  /** A gallery's provider: the `_data` column of content://pics/<path> is <path>. */
  public static class Pics extends ContentProvider {
    @Override public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
      MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
      cursor.addRow(new Object[] {u.getPath()});
      return cursor;
    }
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  static BackgroundActivity start() {
    return Robolectric.buildActivity(BackgroundActivity.class).setup().get();
  }

  static View tile(Activity a, int i) {
    return ((ViewGroup) a.findViewById(R.id.backgrounds)).getChildAt(i);
  }

  static String size(Bitmap b) {
    return b == null ? null : b.getWidth() + "x" + b.getHeight();
  }

  static void draw(View v) {
    // Bitmap.createBitmap rejects a zero width or height, so this needs a view that has been laid
    // out.
    v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  static void drag(View v, float dx, float dy) {
    // Down at (500,500), then a move by dx,dy 9 ms later with no up. The draw afterwards makes the
    // move visible to the next reading.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy, 0));
    draw(v);
  }

  static void pick(BackgroundActivity a, int result, Uri uri) {
    tile(a, 0).performClick();
    Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
    // Tile 0 must start a pick for any image type; the result is then fed back as if the picker
    // answered.
    assertEquals(Intent.ACTION_PICK + " image/*", pick.getAction() + " " + pick.getType());
    shadowOf(a).receiveResult(pick, result, new Intent().setData(uri));
  }

  static void set(Activity a) throws InterruptedException {
    a.findViewById(R.id.set_background).performClick();
    LauncherTest.settle();
  }

  @Test public void backgroundRowOpensItAndSetSavesTheVisibleCropShownOnNextStart() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A local promotion address keeps SettingsActivity's download from leaving the machine.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("promo_server", "http://127.0.0.1:9/").commit();
    PreferenceActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    ListView list = settings.getListView();
    // Row 1 of the settings list is Background, and the activity class is taken from the started
    // intent, so the test follows what was really launched.
    list.performItemClick(list.getChildAt(1), 1, 1);
    Intent open = shadowOf(settings).getNextStartedActivity();
    BackgroundActivity a = (BackgroundActivity) Robolectric.buildActivity(
        Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open)
        .setup().get();
    assertEquals(4, ((ViewGroup) a.findViewById(R.id.backgrounds)).getChildCount());
    tile(a, 2).performClick();
    draw(a.photoView);
    // Tile 2 is a wide bundled picture; dragging 50 px left pans it, and the visible crop is
    // 320x279.
    drag(a.photoView, -50, 0);
    String crop = size(a.photoView.getBitmap());
    assertEquals("320x279", crop);
    set(a);
    assertTrue(a.isFinishing());
    File saved = FileStorage.getFile("background.jpg", null, app);
    // The saved JPEG decodes to the same size as the crop shown, and a fresh activity shows it
    // again.
    assertEquals(crop, size(BitmapFactory.decodeFile(saved.getPath())));
    assertEquals(crop, size(start().photoView.bitmap));
  }

  @Test public void pickedContentAndFileImagesShowScaledToTheView() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File wide = new File(app.getCacheDir(), "wide.png");
    Files.copy(app.getAssets().open("bg2.png"), wide.toPath());
    Robolectric.setupContentProvider(Pics.class, "pics");
    BackgroundActivity a = start();
    // Pics answers with the file's absolute path as _data, so the content Uri is read from the
    // copied file. The picture is scaled to the view: 279 high, 496 wide.
    pick(a, Activity.RESULT_OK, Uri.parse("content://pics" + wide.getPath()));
    assertEquals("496x279", size(a.photoView.bitmap));
    ActivityController<BackgroundActivity> c = Robolectric.buildActivity(BackgroundActivity.class);
    pick(c.create().get(), Activity.RESULT_OK, Uri.fromFile(wide));
    // A result delivered before the activity is started shows nothing; the picture appears only
    // after start, resume, visible and an idle.
    assertNull(c.get().photoView.bitmap);
    c.start().resume().visible();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("496x279", size(c.get().photoView.bitmap));
  }

  @Test public void downloadsPickWithAPathIdShowsAndAFarEdgeCropStaysInsideThePicture() throws Exception {
    File tall = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.png");
    // A 160x141 picture is picked through the downloads documents authority, whose document id is
    // "raw:" followed by the file path. The provider is registered so the document Uri resolves.
    ImageIO.write(new BufferedImage(160, 141, BufferedImage.TYPE_INT_RGB), "png", tall);
    ResolveInfo downloads = new ResolveInfo();
    downloads.providerInfo = new ProviderInfo();
    downloads.providerInfo.authority = "com.android.providers.downloads.documents";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
    BackgroundActivity a = start();
    pick(a, Activity.RESULT_OK, DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "raw:" + tall));
    draw(a.photoView);
    drag(a.photoView, 0, -1000);
    // After dragging far upward, the crop stays inside the picture at 160x140.
    assertEquals("160x140", size(a.photoView.getBitmap()));
  }

  @Test public void cancelledOrUnansweredPickKeepsThePicture() {
    BackgroundActivity a = start();
    Bitmap shown = a.photoView.bitmap;
    // A cancelled pick keeps the same bitmap instance.
    pick(a, Activity.RESULT_CANCELED, null);
    assertSame(shown, a.photoView.bitmap);
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    tile(a, 0).performClick();
    // With no activity able to resolve the pick, a toast is shown and the picture stays.
    assertEquals("No app found to pick local image.", ShadowToast.getTextOfLatestToast());
    assertSame(shown, a.photoView.bitmap);
  }

  @Test public void setDoesNothingWithNothingShownAndToastsWhenTheWriteFails() throws Exception {
    ActivityController<BackgroundActivity> c = Robolectric.buildActivity(BackgroundActivity.class);
    File file = FileStorage.getFile("background.jpg", null, c.create().get());
    set(c.get());
    assertFalse(file.exists());
    BackgroundActivity a = c.start().resume().visible().get();
    shadowOf(Looper.getMainLooper()).idle();
    draw(a.photoView);
    // A directory at the file's path makes the write fail, so Set toasts and the activity stays
    // open.
    assertTrue(file.mkdir());
    set(a);
    assertEquals("Failed to set background", ShadowToast.getTextOfLatestToast());
    assertFalse(a.isFinishing());
  }

  @Test public void dragPansAlongTheLongSideOnlyAndStopsAtTheEdges() {
    BackgroundActivity a = start();
    PhotoView p = a.photoView;
    draw(p);
    // The first bundled picture is tall, so it pans only vertically: dragging up stops at the
    // edge, -289, and the horizontal drag that follows changes nothing.
    drag(p, 0, -1000);
    drag(p, 1000, 0);
    assertEquals(-289f, p.transform.offset, 0);
    tile(a, 2).performClick();
    draw(p);
    drag(p, -50, 0);
    draw(p);
    // For the wide picture, the offset range is 0 to -176; -138 is 50 px left of its middle, -88.
    // Large drags stop at 0 and -176, and the crop size does not change.
    assertEquals(-138f, p.transform.offset, 0);
    drag(p, 1000, 0);
    assertEquals(0f, p.transform.offset, 0);
    drag(p, -1000, 0);
    assertEquals(-176f, p.transform.offset, 0);
    assertEquals("320x279", size(p.getBitmap()));
  }
}
