/*
 * Robolectric tests of FileStorage, AssetReader and StreamUtils against the emulated external
 * storage and the app's assets. They cover overwriting and reading back text, the folder layout
 * under external storage, null results for missing files and assets, and decoding UTF-8 read
 * through a buffer.
 */
package com.app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: files in the app's folder, assets and streams. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void writtenFileIsReadBackWholeAndReplacesTheOlderOne() throws Exception {
    FileStorage.writeFile("an older and longer text", "notes", "cache", context);
    // The second text is shorter than the first and holds multi-byte characters. Reading back
    // exactly this text shows that the old file is replaced, not overwritten in place, and that
    // the encoding round-trips.
    FileStorage.writeFile("näive ☂", "notes", "cache", context);
    assertEquals("näive ☂", FileStorage.readFile("notes", "cache", context));
    File file = FileStorage.getFile("notes", "cache", context);
    // The expected path shows how getFile joins external storage, the app folder, the subfolder
    // and the name.
    assertEquals(new File(Environment.getExternalStorageDirectory(), "android/data/raldezo.photo/cache/notes"), file);
    assertTrue(file.exists());
  }

  @Test public void appFolderIsMadeAndReadSafely() throws Exception {
    // Reading before the file or its folder exists gives null rather than throwing.
    assertNull(FileStorage.readFile("missing", "cache", context));
    FileStorage.createDirectory(context);
    assertTrue(new File(FileStorage.getDirectoryPath(null, context)).isDirectory());
    assertNull(FileStorage.readFileSafely("top", context));
    // A null subfolder puts the file directly in the app folder, where readFileSafely finds it.
    FileStorage.writeFile("root", "top", null, context);
    assertEquals("root", FileStorage.readFileSafely("top", context));
  }

  @Test public void assetIsReadAndAMissingOneGivesNull() {
    // A bundled asset must come back as text containing a semicolon, while an unknown name gives
    // null.
    assertTrue(AssetReader.readAsset("BGmceJvfNiT2qn7htvcv", context).contains(";"));
    assertNull(AssetReader.readAsset("no such asset", context));
  }

  @Test public void streamKeepsACharacterSplitAcrossItsBuffer() throws Exception {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 2047; i++) text.append('a');
    // After 2047 single-byte characters, the two UTF-8 bytes of é sit at offsets 2047 and 2048,
    // and € follows in three more bytes. A reader working in 2048-byte chunks would cut é in two,
    // and the test expects it to come back whole.
    text.append("é€");
    byte[] bytes = text.toString().getBytes("UTF-8");
    assertEquals(text.toString(), StreamUtils.readStream(new ByteArrayInputStream(bytes)));
  }
}
