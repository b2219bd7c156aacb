/*
 * Handles a successful Volley response for one ConnectivityChecker target by recording a result,
 * decrementing the in-flight count and calling notifyDone on the last outstanding request.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.config.ProbeConfig;

class ConnectivityOkListener implements com.android.volley.Response.Listener<String> {
    final ConnectivityChecker checker;
    final ProbeConfig.ConnectivityTarget target;

    ConnectivityOkListener(ConnectivityChecker checker, ProbeConfig.ConnectivityTarget target) {
        this.checker = checker;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        Logger.info("ServerConnectivityCheck", "Hit for: " + this.target.url);
        synchronized (this.checker) {
            try {
                // Success needs expectedContent in the body. Any exception while checking, such as
                // a null body, records failure instead, so each call adds one result.
                this.checker.results.add(this.checker.new ConnectivityResult(
                    this.target.location, response.contains(this.target.expectedContent)));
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
