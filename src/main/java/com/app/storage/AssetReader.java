/*
 * Reads a bundled asset fully into a UTF-8 string via StreamUtils, closing the stream afterwards.
 */
package com.app.storage;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {
    public static String readAsset(String filePath, Context context) {
        try {
            InputStream stream = context.getAssets().open(filePath);
            try {
                return StreamUtils.readStream(stream);
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Null covers a missing asset, a read error, and an IOException from close after a
            // successful read.
            return null;
        }
    }
}
