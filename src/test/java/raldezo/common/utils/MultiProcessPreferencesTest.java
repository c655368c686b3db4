/*
 * Checks MultiProcessPreferences, a content provider reached through URIs that buildUri makes from
 * a key and a type name. Values written through the resolver and through PreferenceSaver land in
 * the same store, a null value deletes the key, and a URI without the type segment or a value of
 * the wrong type throws IllegalArgumentException.
 */
package raldezo.common.utils;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiProcessPreferencesTest {
  final Application app = RuntimeEnvironment.getApplication();
  final ContentResolver resolver = app.getContentResolver();
  /**
   * JUnit builds a new instance for each test, so this starts empty every time.
   */
  final ContentValues values = new ContentValues();

  Uri uri(String key, String type) {
    return MultiProcessPreferences.buildUri(app, key, type);
  }

  @Test public void storesLongsAndStringsThroughItsUris() {
    PreferenceSaver.saveLong(app, "n", 42L);
    assertEquals(42L, PreferenceSaver.getLong(app, "n"));
    values.put("s", "text");
    resolver.insert(uri("s", "string"), values);
    Cursor cursor = resolver.query(uri("s", "string"), null, null, null, null);
    assertTrue(cursor.moveToFirst());
    assertEquals("text", cursor.getString(0));
  }

  @Test public void aNullValueRemovesTheKey() {
    PreferenceSaver.saveLong(app, "n", 42L);
    values.putNull("n");
    resolver.insert(uri("n", "long"), values);
    // After the delete a query returns null rather than an empty cursor, and getLong falls back to
    // 0.
    assertNull(resolver.query(uri("n", "long"), null, null, null, null));
    assertEquals(0L, PreferenceSaver.getLong(app, "n"));
  }

  @Test public void refusesAWrongUriOrType() {
    values.put("n", 1L);
    // Same authority, but the path holds only the key, with no type segment.
    Uri oneSegment = Uri.parse("content://" + uri("n", "long").getAuthority() + "/n");
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(oneSegment, values));
    assertThrows(IllegalArgumentException.class, () -> resolver.query(oneSegment, null, null, null, null));
    values.put("i", 1);
    assertThrows(IllegalArgumentException.class, () -> resolver.insert(uri("i", "long"), values));
    // The failed inserts wrote nothing, not even the long under n.
    assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("n"));
    PreferenceSaver.saveLong(app, "n", 1L);
    // A long stored under n cannot be read through an int URI.
    assertThrows(IllegalArgumentException.class, () -> resolver.query(uri("n", "int"), null, null, null, null));
  }
}
