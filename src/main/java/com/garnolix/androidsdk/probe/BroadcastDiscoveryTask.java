/*
 * Runs broadcast discovery once for each configured broadcast target and keeps the results in a
 * map keyed by string. execute builds an inner TaskQueue with one BroadcastDiscoveryThread per
 * entry of config.getBroadcastTargets(), appends a BroadcastResultListener bound to this task, and
 * starts the queue. Each thread wraps a BroadcastProbe, and the probe's listener receives both the
 * thread and the outer task.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.tasks.BroadcastThread;
import com.garnolix.androidsdk.tasks.TaskQueue;
import com.garnolix.androidsdk.helpers.BroadcastProbe;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BroadcastDiscoveryTask extends BaseTask {

    /**
     * Putting a key that is already present replaces the earlier result, so the map holds at most
     * one result per key.
     */
    Map<String,BroadcastProbe.BroadcastResult> results = new HashMap<>();

    @NonNull
    private final Context context;

    @NonNull
    private final ProbeConfig config;

    public BroadcastDiscoveryTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config){
        super(context, probeSettings, "BroadcastDiscoveryTask");

        this.context = context;
        this.config = config;
    }

    /**
     * Returns the HashMap's live values view rather than a copy, so later additions to the map
     * show through to the caller.
     */
    public Collection<BroadcastProbe.BroadcastResult> getResults(){
        return results.values();
    }

    @Override
    protected void execute() {
        if(isFinished())
        {
            return;
        }

        TaskQueue taskQueue = new TaskQueue(context,"BroadcastDiscoveryTaskInner");

        for (ProbeConfig.ProbeTarget probeTarget : config.getBroadcastTargets()) {
            taskQueue.add(
                new BroadcastDiscoveryThread(
                    context,
                    probeTarget.port,
                    probeTarget.sendResponseIPMatch,
                    probeTarget.timeout,
                    probeTarget.st,
                    probeTarget.mx,
                    probeTarget.packetCount,
                    probeTarget.sendDelay
                )
            );
        }

        // Added after every discovery thread, so it sits last in the queue.
        taskQueue.add(new BroadcastResultListener(this));


        taskQueue.start();
    }


    class BroadcastDiscoveryThread extends BroadcastThread {


        BroadcastProbe broadcastProbe;


         protected BroadcastDiscoveryThread(@NonNull Context context, int port, boolean sendResponseIPMatch, int timeout, String st, String mx, int packetCount, int sendDelay){
            super(context, "BroadcastDiscoveryThread");

            // BroadcastDiscoveryTask.this passes the enclosing task instance, so the listener
            // holds both this thread and the owning task.
            broadcastProbe = new BroadcastProbe(port, sendResponseIPMatch, timeout, st, mx, packetCount, sendDelay, new BroadcastProbeListener(this, BroadcastDiscoveryTask.this));
        }

        @Override
        protected void doWork() {
            broadcastProbe.start();
        }
    }
}
