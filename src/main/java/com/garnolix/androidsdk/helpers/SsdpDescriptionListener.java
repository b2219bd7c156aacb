/*
 * Success side of a description fetch, keyed by the location URL it was made for. A second answer
 * for the same location replaces the first.
 */
package com.garnolix.androidsdk.helpers;

import com.android.volley.Response;

/**
 * Stores the device description fetched from location, then lets the query check whether all
 * locations have answered.
 */
class SsdpDescriptionListener implements Response.Listener<String> {
    final SsdpQuery query;
    final String location;

    SsdpDescriptionListener(SsdpQuery query, String location) {
        this.query = query;
        this.location = location;
    }

    @Override
    public void onResponse(String xml) {
        // This is the same query lock that the error listener and the reply collector take.
        synchronized (query) {
            query.xmlByLocation.put(location, xml);
        }
        query.checkDone();
    }
}
