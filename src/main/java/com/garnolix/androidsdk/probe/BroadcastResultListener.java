/*
 * Turns the broadcast probe replies collected on a BroadcastDiscoveryTask into a JSON array, files
 * it in the task's report under "broadcastDiscovery" and always finishes the task as successful.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.helpers.BroadcastProbe;
import com.garnolix.androidsdk.tasks.BroadcastThread;

import org.json.JSONArray;

/**
 * The last item of the inner queue: runs once every probe has ended, files the replies in the
 * report under "broadcastDiscovery" and finishes the task.
 */
class BroadcastResultListener extends BroadcastThread {
    final BroadcastDiscoveryTask task;

    BroadcastResultListener(BroadcastDiscoveryTask task) {
        super(task.getContext(), "BroadcastResultListener");
        this.task = task;
    }

    @Override
    protected void doWork() {
        JSONArray json = new JSONArray();
        // Copies under the task's monitor, so code that changes the results while holding that
        // lock cannot do so in the middle of the copy.
        synchronized (task) {
            for (BroadcastProbe.BroadcastResult result : task.getResults()) {
                json.put(result.toJson());
            }
        }
        task.getReport().putResult("broadcastDiscovery", json);
        task.finish(true);
    }
}
