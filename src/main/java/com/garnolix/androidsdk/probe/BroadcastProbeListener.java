/*
 * Collects one BroadcastDiscoveryThread's probe replies into BroadcastDiscoveryTask.results, only
 * ever adding or replacing entries.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.BroadcastProbe;
import com.garnolix.androidsdk.helpers.Logger;

import java.util.List;

/**
 * Takes the replies of one broadcast probe into the task's results, keyed by sender address and
 * port, so a device answering several packets counts once.
 */
class BroadcastProbeListener extends GarnoLixCallback<List<BroadcastProbe.BroadcastResult>> {
    final BroadcastDiscoveryTask.BroadcastDiscoveryThread thread;
    final BroadcastDiscoveryTask task;

    BroadcastProbeListener(BroadcastDiscoveryTask.BroadcastDiscoveryThread thread, BroadcastDiscoveryTask task) {
        this.thread = thread;
        this.task = task;
    }

    @Override
    public void onResponse(List<BroadcastProbe.BroadcastResult> results) {
        Logger.log(thread.getName(), results.size() + " replies");
        synchronized (task) {
            for (BroadcastProbe.BroadcastResult result : results) {
                task.results.put(result.address + ":" + result.port, result);
            }
        }
    }
}
