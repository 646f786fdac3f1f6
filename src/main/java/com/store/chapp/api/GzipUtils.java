/*
 * Detects gzip-encoded OkHttp responses by their Content-Encoding header and inflates gzip bytes
 * fully into memory.
 */
package com.store.chapp.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;

public class GzipUtils {

    public static boolean isGzipped(Headers headers) {
        // The match ignores case, and a missing header gives null, which equalsIgnoreCase treats
        // as false.
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }

    public static byte[] decompress(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies 4096-byte chunks until read returns -1, and try-with-resources closes the
            // stream even when an IOException is thrown.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
