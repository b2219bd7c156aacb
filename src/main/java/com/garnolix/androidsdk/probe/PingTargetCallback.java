/*
 * Feeds the hosts found by a DynamicPingBlasterTargetResolverTask into its target set and finishes
 * it as successful.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.util.List;

/**
 * Takes the hosts the resolver found into the task's target set, hands the set to the task's
 * callback when one is set, and finishes the task.
 */
class PingTargetCallback extends GarnoLixCallback<List<String>> {
    final DynamicPingBlasterTargetResolverTask task;

    PingTargetCallback(DynamicPingBlasterTargetResolverTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(List<String> hosts) {
        task.targets.addAll(hosts);
        if (task.callback != null) {
            // Passes on the whole accumulated set, not just the hosts of this response.
            task.callback.onResponse(task.targets);
        }
        task.finish(true);
    }
}
