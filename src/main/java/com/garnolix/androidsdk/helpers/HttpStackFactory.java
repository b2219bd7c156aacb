/*
 * Supplies Volley's HTTP stack with HurlStack's default behavior, plus a static helper that drains
 * an InputStream into a UTF-8 string.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP stack of the SDK's Volley request queues: Volley's HttpURLConnection stack.
 */
public class HttpStackFactory extends HurlStack {

    public HttpStackFactory(Context context) {
        super();
    }

    /** Reads a whole answer body as UTF-8 text and closes the stream. */
    public static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the given stream even when a read throws. All bytes are
        // collected before decoding, so a multi-byte character split across two 4096-byte reads is
        // still decoded intact.
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
