/*
 * Gathers host names into one ordered, duplicate-free set, from the resolver callback and from a
 * downloaded host list, then measures each host in turn on a worker thread. measure starts one
 * PingLauncher probe and blocks on a latch until its latencies arrive, so hosts are never probed
 * in parallel. The latencies per host form one JSON object filed in the report. An interrupt or a
 * JSON error ends the task as failed and files nothing.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.HostListLoader;
import com.garnolix.androidsdk.helpers.PingLauncher;
import com.garnolix.androidsdk.helpers.PingTask;
import com.garnolix.androidsdk.tasks.BaseTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Measures the latency of the hosts DynamicPingBlasterTargetResolverTask resolved (handed in
 * through targetCallback) and, where the config names a host list, of its named hosts, one host
 * after another through PingLauncher. Each host's latencies go into the report under
 * "pingBlaster".
 */
public class PingBlasterTask extends BaseTask {
    private final ProbeConfig config;
    /**
     * Synchronized because the resolver callback can add hosts from another thread while the
     * worker reads them. LinkedHashSet keeps the order in which hosts were added and drops
     * repeats.
     */
    final Set<String> targets = Collections.synchronizedSet(new LinkedHashSet<String>());

    /**
     * The resolver task's callback: the targets it resolved join this task's.
     */
    public final GarnoLixCallback<Set<String>> targetCallback = new GarnoLixCallback<Set<String>>() {
        @Override
        public void onResponse(Set<String> hosts) {
            // Hosts that arrive after the worker has taken its snapshot are not measured.
            targets.addAll(hosts);
        }
    };

    public PingBlasterTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config) {
        super(context, probeSettings, "PingBlasterTask");
        this.config = config;
    }

    @Override
    protected void execute() {
        new WorkerThread() {
            @Override
            public void run() {
                if (config.getHostListUrl() != null) {
                    // load blocks until the list arrives, so it runs here and not on a looper
                    List<HostListLoader.HostEntry> hosts = new HostListLoader(getContext(), config.getHostListUrl())
                            .load(config.getHostListTimeout());
                    // A null list adds nothing, and hosts already in the set are not added twice.
                    for (int i = 0; hosts != null && i < hosts.size(); i++) {
                        targets.add(hosts.get(i).host);
                    }
                }
                JSONObject latencies = new JSONObject();
                try {
                    // Iterates over a copy, taken in one synchronized call, because iterating the
                    // synchronized set directly would not hold its lock.
                    for (String host : new ArrayList<>(targets)) {
                        latencies.put(host, new JSONArray(measure(host)));
                    }
                } catch (JSONException | InterruptedException e) {
                    finish(false);
                    return;
                }
                getReport().putResult("pingBlaster", latencies);
                finish(true);
            }
        }.start();
    }

    /**
     * One round of the configured count of pings to host, a TCP connect to port 80 where it
     * answers there and ICMP otherwise, as PingLauncher chooses.
     */
    private List<Integer> measure(String host) throws InterruptedException {
        final List<Integer> latencies = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The first callback records the latencies and releases the latch. The last callback
        // starts the PingTask that PingLauncher hands it; without that start no latency would
        // arrive.
        PingLauncher.dispatchProbe(getContext(), host, 0, host, new GarnoLixCallback<List<Integer>>() {
            @Override
            public void onResponse(List<Integer> values) {
                latencies.addAll(values);
                done.countDown();
            }
        }, null, config.getPingBlasterCount(), config.getPingBlasterTimeout(), config.getPingBlasterInterval(), 1, 1,
                new GarnoLixCallback<Pair<PingTask, Boolean>>() {
                    @Override
                    public void onResponse(Pair<PingTask, Boolean> probe) {
                        probe.first.start();
                    }
                });
        // Blocks the worker thread until the probe reports; an interrupt here ends the whole task
        // as failed.
        done.await();
        return latencies;
    }
}
