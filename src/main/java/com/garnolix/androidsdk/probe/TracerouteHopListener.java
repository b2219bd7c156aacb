/*
 * Receives one finished traceroute for a single host of a TracerouteTask.
 */
package com.garnolix.androidsdk.probe;

import android.util.Pair;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.TracerouteSession;

/**
 * Takes one finished traceroute of host: stores it as the previous result for the host's next
 * round, keeps its formatted hops for the report, and lets the task start the next session.
 */
class TracerouteHopListener extends GarnoLixCallback<TracerouteSession.TracerouteResult> {
    final TracerouteTask task;
    final String host;

    TracerouteHopListener(TracerouteTask task, String host) {
        this.task = task;
        this.host = host;
    }

    @Override
    public void onResponse(TracerouteSession.TracerouteResult result) {
        // Replaces any earlier result stored for the same host.
        task.traceResults.put(host, result);
        String hops = TracerouteTask.formatHopsOf(task, result);
        // The hop pair and the count of active sessions change together under the task's lock, and
        // runNextPing is called only after the lock is released.
        synchronized (task) {
            task.hostPairs.add(new Pair<>(host, hops));
            task.activeCount--;
        }
        task.runNextPing();
    }
}
