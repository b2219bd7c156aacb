/*
 * Timer callback that marks the end of the reply window by calling fetchDescriptions on the query.
 */
package com.garnolix.androidsdk.helpers;

import java.util.TimerTask;

/**
 * Ends listening for replies and moves the query on to fetching descriptions.
 */
class SsdpListenTimeoutTask extends TimerTask {
    final SsdpQuery query;

    SsdpListenTimeoutTask(SsdpQuery query) {
        this.query = query;
    }

    @Override
    public void run() {
        query.fetchDescriptions();
    }
}
