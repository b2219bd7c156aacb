/*
 * Runs traceroutes to the configured hosts, queueing each host once per round, with a cap on how
 * many run at once. execute fills pendingHosts and calls runNextPing up to maxConcurrent times.
 * Each call takes the next host, counts it in activeCount and starts a TracerouteSession reporting
 * to a TracerouteHopListener. The task finishes when the queue is empty and activeCount is zero,
 * and finish adds every hostPairs entry to the report.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.helpers.TracerouteSession;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class TracerouteTask extends BaseTask {

    private final ProbeConfig config;
    /**
     * Keyed by host. runNextPing passes any stored result for a host to that host's next session.
     */
    ConcurrentHashMap<String, TracerouteSession.TracerouteResult> traceResults;
    List<Pair<String,String>> hostPairs;
    private final int maxConcurrent;
    private Queue<String> pendingHosts = new LinkedList<>();
    private final int rounds;
    private List<String> hosts;

    int activeCount = 0;


    public TracerouteTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config){
        super(context, probeSettings, "TracerouteTask");

        this.config = config;
        rounds = config.getTracerouteRounds();
        hosts = config.getTracerouteHosts();

        // The cap is the smaller of the configured maximum and twice the CPU count; e.g. a
        // configured 10 on 4 CPUs gives 8.
        maxConcurrent = Math.min(config.getMaxConcurrentTraceroutes(),getCpuCount() * 2);
        traceResults = new ConcurrentHashMap<>();
        hostPairs = new ArrayList<>();
    }

    static String formatHopsOf(TracerouteTask task, TracerouteSession.TracerouteResult result) {
        return task.formatHops(result);
    }

    /**
     * Writes each hop as ttl: address, then a tab and the latency in ms, or * when latency is -1
     * or lower. A missing hop is written as its index plus one followed by *. Output stops at a
     * missing hop past firstResponseTtl or at a hop whose ttl exceeds it. E.g. firstResponseTtl 3
     * with hops [h1, null, h3, h4] writes lines for 1, 2 and 3 and stops at h4.
     */
    private String formatHops(TracerouteSession.TracerouteResult result) {
        StringBuilder hopString = new StringBuilder();
        for (int i = 0; i < result.hops.length; i++) {
            if (result.hops[i] == null && (i + 1 > result.firstResponseTtl)) {
                break;
            }

            if (result.hops[i] == null) {
                hopString.append((i + 1)).append(": ").append("*");
            }
            else {
                if (result.hops[i].ttl > result.firstResponseTtl) {
                    break;
                }
                hopString.append(result.hops[i].ttl).append(": ").append(result.hops[i].address);
                hopString.append("\t");
                if (result.hops[i].latency > -1)
                    hopString.append(result.hops[i].latency).append("ms");
                else
                    hopString.append("*");
            }
            if (i < result.hops.length - 1)
                hopString.append("\n");
        }

        Logger.log("Traceroute",hopString.toString());
        return hopString.toString();
    }

    /**
     * Counts the entries under the kernel CPU directory that CpuDirectoryFilter accepts. Any
     * exception, including a null listing, gives 1.
     */
    private int countCpus() {

        try {
            File cpus = new File("/sys/devices/system/cpu/");
            File[] cpuDirs = cpus.listFiles(new CpuDirectoryFilter(this));

            return cpuDirs.length;
        } catch (Exception e) {
            return 1;
        }
    }


    private int getCpuCount() {
        // From API 17 on, uses the runtime processor count; older versions count entries in the
        // filesystem.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Runtime.getRuntime().availableProcessors();
        } else {

            return countCpus();
        }
    }


    // synchronized to avoid timing collisions of should i queue one
    final synchronized void runNextPing() {
        // nothing left to start: finish once no traceroute is running
        if (pendingHosts.isEmpty()) {
            // While sessions are still active, the task stays open.
            if (activeCount == 0) {
                finish(true);
            }
            return;
        }

        activeCount++;

        String hostStr = pendingHosts.remove();


        TracerouteSession.TracerouteResult previousResult = null;

        // A host with no stored result gives null. The catch also covers a null key, which
        // ConcurrentHashMap rejects.
        try{
            previousResult = traceResults.get(hostStr);
        }catch (Exception e){
        }

        new TracerouteSession(hostStr,config.getTracerouteMaxHops(), config.getTracerouteTimeout(), new TracerouteHopListener(this, hostStr),previousResult).start();
    }

    @Override
    public void finish(boolean success) {

        for(Pair<String,String> destPair : hostPairs){
            getReport().addTraceroute(destPair.first, destPair.second);
        }

        super.finish(success);
    }

    @Override
    protected void execute() {


        if(isFinished())
        {
            return;
        }


        // Finishes only when there is no destination and the host list is empty. A destination
        // alone adds nothing to pendingHosts, so the empty check below then finishes the task.
        if(config.getTracerouteDestination() == null && hosts.size() == 0) {
            finish(true);
            return;
        }


        // Each round appends the whole host list, so 2 rounds over [a, b] queue a, b, a, b.
        for(int i = 0; i < rounds; i++){
            for (String host : hosts) {
                pendingHosts.add(host);
            }
        }


        if(pendingHosts.isEmpty()){
            finish(true);
            return;
        }

        //start up concurrencies
        int maxStart = Math.min(pendingHosts.size(), maxConcurrent);
        for(int i = 0; i < maxStart; i++){
            runNextPing();
        }
    }
}
