/*
 * Turns a path relative to external storage into an absolute directory path. The storage root is
 * read from Environment on every call, so a change of root is picked up at once.
 */
package com.app.storage;

import android.os.Environment;

import java.io.File;

public final class StoragePaths {
    /**
     * The absolute path of an app path under external storage. It ends in a separator, so file
     * names can be appended to it directly.
     */
    public static String resolve(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath).getAbsolutePath()
                + File.separator;
    }
}
