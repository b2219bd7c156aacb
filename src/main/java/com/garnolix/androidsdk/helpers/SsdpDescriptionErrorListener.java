/*
 * Error side of a description fetch. The stored reason is "HTTP" plus the status code when the
 * server answered, and the error's text otherwise.
 */
package com.garnolix.androidsdk.helpers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stores why the description at location could not be fetched, then lets the query check whether
 * all locations have answered.
 */
class SsdpDescriptionErrorListener implements Response.ErrorListener {
    final SsdpQuery query;
    final String location;

    SsdpDescriptionErrorListener(SsdpQuery query, String location) {
        this.query = query;
        this.location = location;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String reason = error.networkResponse != null
                ? "HTTP " + error.networkResponse.statusCode : String.valueOf(error);
        // Locking on the query keeps this map write apart from the other writers that lock the
        // same object. checkDone is called only after the lock is released.
        synchronized (query) {
            query.errorByLocation.put(location, reason);
        }
        query.checkDone();
    }
}
