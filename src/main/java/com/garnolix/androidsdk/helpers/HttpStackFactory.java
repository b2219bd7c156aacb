package com.garnolix.androidsdk.helpers;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack of the SDK's Volley request queues: Volley's HttpURLConnection stack.
 */
public class HttpStackFactory extends HurlStack {

    public HttpStackFactory(Context context) {
        super();
    }
}
