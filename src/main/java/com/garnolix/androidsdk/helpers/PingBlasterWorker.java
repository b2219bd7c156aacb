/*
 * Drives PingBlaster's probes. For each round it starts up to batch threads, each calling
 * executePing into its own array slot, then joins them in slot order and records and forwards each
 * value. Lost pings are recorded as Integer.MAX_VALUE rather than skipped, so the list keeps one
 * entry per ping sent.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.WorkerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the rounds of a PingBlaster. Each round sends pingCount pings, batchSize of them at once
 * (one at a time when batchSize is below 2), intervalMs apart. Every latency goes to the latency
 * callback as it arrives, and the whole list goes to the result callback at the end or on cancel.
 */
class PingBlasterWorker extends WorkerThread {
    final PingBlaster blaster;

    PingBlasterWorker(PingBlaster blaster) {
        this.blaster = blaster;
    }

    @Override
    public void run() {
        final List<Integer> latencies = new ArrayList<>();
        // A batchSize of zero or below becomes 1, so the inner loop always advances.
        int batch = Math.max(1, blaster.batchSize);

        for (int round = 0; round < blaster.rounds && !blaster.cancelled; round++) {
            for (int sent = 0; sent < blaster.pingCount && !blaster.cancelled; sent += batch) {
                // The last batch takes only what is left. For example, pingCount 5 with batch 2
                // sends 2, 2 and 1, and 3 rounds give 15 values.
                int count = Math.min(batch, blaster.pingCount - sent);
                // Each thread writes only its own slot, and join makes that write visible before
                // it is read.
                final int[] values = new int[count];
                Thread[] threads = new Thread[count];
                for (int i = 0; i < count; i++) {
                    final int slot = i;
                    threads[i] = new Thread(() -> values[slot] = PingBlaster.executePing(
                            blaster.pingCommand, blaster.host, blaster.timeoutSeconds));
                    threads[i].start();
                }
                for (int i = 0; i < count; i++) {
                    try {
                        threads[i].join();
                    } catch (InterruptedException e) {
                        blaster.cancelled = true;
                    }
                    latencies.add(values[i]);
                    if (blaster.latencyCallback != null) {
                        blaster.latencyCallback.postResponse(blaster.handler, values[i]);
                    }
                }
                try {
                    // The pause follows every batch, including the last one of a round.
                    Thread.sleep(blaster.intervalMs);
                } catch (InterruptedException e) {
                    blaster.cancelled = true;
                }
            }
        }
        Logger.debug("PingBlaster", "done: " + latencies.size() + " values");
        blaster.callback.postResponse(blaster.handler, latencies);
    }
}
