/*
 * Timer callback that calls finish on the query, whether or not every description fetch has
 * answered.
 */
package com.garnolix.androidsdk.helpers;

import java.util.TimerTask;

/**
 * Ends the wait for descriptions: the query finishes with what has arrived.
 */
class SsdpFetchTimeoutTask extends TimerTask {
    final SsdpQuery query;

    SsdpFetchTimeoutTask(SsdpQuery query) {
        this.query = query;
    }

    @Override
    public void run() {
        query.finish();
    }
}
