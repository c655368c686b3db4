/*
 * Reads and writes UTF-8 text files in folders named android/data/<package name>, optionally with
 * a subfolder, and StoragePaths.resolve gives the final path. readFile and readFileSafely return
 * null when nothing can be read. writeFile creates the folder first and replaces any existing
 * file.
 */
package com.app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileStorage {
    public static String readFile(String fileName, String dir, Context context)
            throws IOException {
        File file = getFile(fileName, dir, context);
        String content;
        if (file != null && file.exists()) {
            InputStream stream = new FileInputStream(file);
            try {
                content = StreamUtils.readStream(stream);
            } finally {
                stream.close();
            }
        } else {
            // A missing file is not an error: callers get null instead of a FileNotFoundException.
            content = null;
        }
        return content;
    }

    /**
     * Passing null targets the app root. mkdirs also creates any missing parents.
     */
    public static void createDirectory(Context cx) {
        String path = getDirectoryPath(null, cx);
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public static void writeFile(String json, String fileName, String dir,
                                 Context context) throws IOException {
        // The folder of getDirectoryPath, so a file written here is found by readFile with the
        // same dir.
        File file = new File(getDirectoryPath(dir, context));

        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, fileName);
        // Passing false truncates an existing file, so each write replaces the whole content; the
        // bytes are UTF-8 to match the decoding in readStream.
        OutputStream jsonOutput = new FileOutputStream(file, false);
        try {
            jsonOutput.write(json.getBytes("UTF-8"));
        } finally {
            jsonOutput.close();
        }
    }

    public static File getFile(String fileName, String dirName, Context cx) {
        return new File(getFilePath(fileName, dirName, cx));
    }

    public static String getFilePath(String fileName, String dirName, Context cx) {
        // The directory path and fileName are joined by plain concatenation, with no separator
        // inserted between them.
        return getDirectoryPath(dirName, cx) + fileName;
    }


    /**
     * Reads from the app folder itself, since dir is null; an IOException is printed and yields
     * null, the same result as a missing file.
     */
    public static String readFileSafely(String fileName, Context context) {
        String fileContent = null;
        try {
            fileContent = readFile(fileName, null, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileContent;
    }

    public static String getDirectoryPath(String dir, Context context) {
        return StoragePaths.resolve(getAppDirectory(dir, context));
    }

    private static String getAppDirectory(String dir, Context cx) {
        // For package com.app and dir "cache" this yields android/data/com.app/cache; with dir
        // null it stops at android/data/com.app.
        String appDataPath = "android/data/" + cx.getPackageName();
        if (dir != null) {
            appDataPath = appDataPath + "/" + dir;
        }
        return appDataPath;
    }
}
