/*
 * Wraps the system ping binary as a cancellable latency probe. The constructor picks ping or
 * ping6, stores the settings and takes the callback handler. start launches a PingBlasterWorker,
 * which reads these package-private fields, calls executePing for each probe and posts results
 * through handler. cancel only sets a flag that the worker polls between batches, so pings already
 * in flight still finish.
 */
package com.garnolix.androidsdk.helpers;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs ICMP pings for one host on a worker thread and reports latencies through callback. An
 * instance can be started only once.
 */
public class PingBlaster implements PingTask {
    final String pingCommand;
    final @NonNull GarnoLixCallback<List<Integer>> callback;
    final @NonNull String host;
    final int pingCount;
    final int timeoutSeconds;
    final int intervalMs;
    final int rounds;
    final int batchSize;
    final @Nullable GarnoLixCallback<Integer> latencyCallback;
    final @NonNull Handler handler;
    /**
     * started guards against a second start. cancelled is written by cancel and by the worker on
     * interrupt, and it is read by the worker's loops.
     */
    private boolean started = false;
    boolean cancelled = false;

    /**
     * Built together with the instance, so start only has to launch it; it reads the blaster's
     * fields rather than its own copies.
     */
    private WorkerThread worker = new PingBlasterWorker(this);


    public PingBlaster(@NonNull String host,
                        @NonNull GarnoLixCallback<List<Integer>> callback,
                        @Nullable GarnoLixCallback<Integer> latencyCallback,
                        int pingCount,
                        int timeoutSeconds,
                        int intervalMs,
                        int rounds,
                        int batchSize) {
        // A colon in the host means an IPv6 literal, so ping6 is used instead of ping.
        this.pingCommand = host.contains(":") ? "ping6" : "ping";
        this.host = host;
        this.callback = callback;
        this.latencyCallback = latencyCallback;
        this.pingCount = pingCount;
        this.timeoutSeconds = timeoutSeconds;
        this.intervalMs = intervalMs;
        this.rounds = rounds;
        this.batchSize = batchSize;
        this.handler = GarnoLixCallback.getHandler();
    }

    @Override
    public void cancel() {
        Logger.debug("PingBlaster", "cancel()");
        this.cancelled = true;
        // Before start no worker exists to post a result, so the empty list is delivered here
        // directly, on the caller's thread. After start, the worker posts whatever it has gathered
        // once its loops see the flag.
        if (!this.started) {
            callback.onResponse(new ArrayList<>());
        }
    }

    @Override
    public void start() {
        // A second start throws, so each instance runs at most one worker.
        if (this.started) {
            throw new RuntimeException("PingBlaster already started");
        }
        Logger.debug("PingBlaster", "start()");
        this.started = true;
        this.worker.start();
    }

    /**
     * Sends one ping and returns the round trip in whole milliseconds. Returns Integer.MAX_VALUE
     * on no reply, timeout, exec failure or a refused host.
     */
    static int executePing(@NonNull String ping, @NonNull String host, int timeoutSeconds) {
        // An empty host is refused, and so is one starting with "-", which ping would read as an
        // option.
        if (host.isEmpty() || host.startsWith("-")) {
            return Integer.MAX_VALUE;
        }
        // With -c 1, ping sends a single echo request, and -W sets its reply wait in seconds. The
        // host is a separate array element, so no shell parses it.
        String[] command = {ping, "-c", "1", "-W", String.valueOf(timeoutSeconds), host};

        Process p = null;
        // The start time is taken before exec, so the measured fallback latency includes process
        // start-up.
        long startTime = SystemClock.uptimeMillis();
        try {
            p = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while(true) {
                String inputLine = in.readLine();
                long now;
                if (inputLine == null) {
                    break;
                } else {
                    // give up once the timeout has passed
                    now = SystemClock.uptimeMillis();
                    // The timeout is only checked when a line arrives. For example, timeoutSeconds
                    // 2 gives up once 2000 ms have passed.
                    if(now - startTime >= timeoutSeconds * 1000.0) {
                        return Integer.MAX_VALUE;
                    }
                }
                // The first reply line decides the result, and no further output is read.
                if (inputLine.contains("bytes from")) {
                    int timeIndex;
                    try {
                        timeIndex = inputLine.indexOf("time=");
                        if(timeIndex >= 0) {
                            int endIndex = inputLine.indexOf(" ", timeIndex);
                            if(endIndex >= 0) {
                                // Skips the five characters of "time=". For example, "time=12.7
                                // ms" parses 12.7 and returns 12.
                                timeIndex += 5;
                                // The cast truncates rather than rounds. A value that parseDouble
                                // rejects is caught below, and the elapsed time since startTime is
                                // returned instead; for example, a reply 40 ms after start with an
                                // unreadable time gives 40.
                                return (int)Double.parseDouble(inputLine.substring(timeIndex, endIndex));
                            }
                        }
                    } catch(Exception e) {}
                    // no parsable time in the reply, fall back to the measured time
                    return (int) (now - startTime);
                }
                // The summary line "0 received" means the single probe got no reply.
                if (inputLine.contains("0 received")) {
                    return Integer.MAX_VALUE;
                }
            }
        } catch (IOException e) {
            // Only an exec failure returns here. A read failure falls through to the final
            // MAX_VALUE after finally destroys the process.
            if (p == null) {
                return Integer.MAX_VALUE;
            }
        } finally {
            // always destroy the ping process
            if(p!=null) {
                try {
                    // finally runs after the return value above has been chosen, and destroying
                    // the process stops a ping that is still waiting out its -W timeout.
                    p.destroy();
                } catch(Exception e) {}
            }
        }
        // Reached when output ends without a reply line or a zero-received summary, or when
        // reading fails after exec.
        return Integer.MAX_VALUE;
    }
}
