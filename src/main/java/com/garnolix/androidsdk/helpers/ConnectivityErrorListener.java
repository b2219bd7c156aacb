/*
 * Handles a failed Volley request for one ConnectivityChecker target by recording a result,
 * decrementing the in-flight count and calling notifyDone on the last outstanding request.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.config.ProbeConfig;

class ConnectivityErrorListener implements com.android.volley.Response.ErrorListener {
    final ConnectivityChecker checker;
    final ProbeConfig.ConnectivityTarget target;

    ConnectivityErrorListener(ConnectivityChecker checker, ProbeConfig.ConnectivityTarget target) {
        this.checker = checker;
        this.target = target;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Logger.info("ConnectivityCheck", "Timeout on: " + this.target.url);
        synchronized (this.checker) {
            // an error response may still carry the expected content
            try {
                // With no network response, for example on a timeout, networkResponse is null and
                // the catch records failure. Otherwise a body decoded in the platform charset that
                // contains expectedContent counts as success.
                String body = new String(error.networkResponse.data);
                this.checker.results.add(this.checker.new ConnectivityResult(
                    this.target.location, body.contains(this.target.expectedContent)));
            } catch(Exception e) {
                this.checker.results.add(this.checker.new ConnectivityResult(this.target.location, false));
            }
            this.checker.inFlight -= 1;
            if(this.checker.inFlight == 0) {
                this.checker.notifyDone();
            }
        }
    }
}
