package com.app.storage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /**
     * Reads to end of stream but does not close it; the caller owns closing.
     */
    public static String readStream(InputStream stream) throws IOException {
        // collect all bytes first so multi-byte UTF-8 characters are not split between reads
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        byte[] buffer = new byte[2048];
        int size = 0;

        // read returns -1 only at end of stream; a 0-byte read just loops.
        while ((size = stream.read(buffer, 0, buffer.length)) != -1) {
            bytes.write(buffer, 0, size);
        }

        // Malformed UTF-8 becomes replacement characters rather than an exception.
        return new String(bytes.toByteArray(), "UTF-8");
    }
}
