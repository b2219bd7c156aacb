/*
 * Handles a failed WAN counter request of a WanSoapTask by logging it and moving on to the next
 * request.
 */
package com.garnolix.androidsdk.probe;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garnolix.androidsdk.helpers.Logger;

/**
 * A failed counter request leaves its counter out of the report; the task goes on with the next.
 */
class SoapErrorListener implements Response.ErrorListener {
    final WanSoapTask task;

    SoapErrorListener(WanSoapTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logs the HTTP status when the server answered, and otherwise the error itself, such as a
        // timeout with no response.
        Logger.log("WANSOAPTask", "SOAP request failed: " + (error.networkResponse != null
                ? "HTTP " + error.networkResponse.statusCode : String.valueOf(error)));
        task.performNextRequest();
    }
}
