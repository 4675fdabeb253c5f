package com.taldavo.sdk.internal.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers for uploads: reads a whole stream into memory.
 */
public final class InputStreams {

    /**
     * Reads the stream to its end and returns every byte read, or no bytes when there is no stream.
     * The stream is left open.
     */
    public static byte[] readBytes(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (inputStream == null) {
            return out.toByteArray();
        }
        final byte[] buffer = new byte[8192];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
