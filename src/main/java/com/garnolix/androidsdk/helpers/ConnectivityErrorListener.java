package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.config.ProbeConfig;

/**
 * Error path for one target. Every target gets exactly one result, from here or from
 * ConnectivityOkListener.
 */
class ConnectivityErrorListener implements a.a.a.s.a_2 {
    final ConnectivityChecker checker;
    final ProbeConfig.ConnectivityTarget target;

    ConnectivityErrorListener(ConnectivityChecker checker, ProbeConfig.ConnectivityTarget target) {
        this.checker = checker;
        this.target = target;
    }

    @Override
    public void a(a.a.a.x error) {
        Logger.info("ConnectivityCheck", "Timeout on: " + this.target.url);
        synchronized (this.checker) {
            // an error response may still carry the expected content
            try {
                // The body is decoded with the platform default charset. Any exception while
                // reading or matching records the target as failed.
                String body = new String(error.a.b);
                ConnectivityChecker.ConnectivityResult r = this.checker.new ConnectivityResult(
                    this.target.location, body.contains(this.target.expectedContent));
                this.checker.results.add(r);
            } catch(Exception e) {
                ConnectivityChecker.ConnectivityResult r = this.checker.new ConnectivityResult(this.target.location, false);
                this.checker.results.add(r);
            }
            // Each target decrements inFlight exactly once. The last one to answer, on either
            // path, posts the results.
            this.checker.inFlight -= 1;
            if(this.checker.inFlight == 0) {
                this.checker.notifyDone();
            }
        }
    }
}
