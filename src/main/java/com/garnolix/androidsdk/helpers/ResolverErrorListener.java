/*
 * Error side of a resolver request. It records "onErrorResponse|||url|||status" in the resolver's
 * request log, where status is the HTTP code when a response arrived or the error's text
 * otherwise. It then asks the resolver for its next request, so the chain continues.
 */
package com.garnolix.androidsdk.helpers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles one failed resolver request: logs it and moves on to the next request, like a body that
 * does not parse.
 */
class ResolverErrorListener implements Response.ErrorListener {
    final DynamicPingBlasterTargetResolver resolver;
    final String url;

    ResolverErrorListener(DynamicPingBlasterTargetResolver resolver, String url) {
        this.resolver = resolver;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String status = error.networkResponse != null
                ? String.valueOf(error.networkResponse.statusCode) : String.valueOf(error);
        resolver.requestLog.add("onErrorResponse|||" + url + "|||" + status);
        resolver.processNextRequest();
    }
}
