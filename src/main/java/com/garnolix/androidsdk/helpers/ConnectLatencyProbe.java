/*
 * Measures TCP connect latency to one host and port on a daemon worker thread. connectOnce opens a
 * fresh socket for each attempt, so each sample covers one full handshake. Each sample is posted
 * to latencyCallback as it arrives, and the whole list goes to callback when the loop ends, both
 * through the shared callback handler. start may be called only once. cancel sets a flag that the
 * loop checks before each connect; if cancel comes before start, it instead delivers an empty list
 * at once.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * The TCP twin of PingBlaster: measures how long a TCP connect to "host:port" takes, over the
 * Wi-Fi socket of PingLauncher. Makes up to pingCount connects, intervalMs apart, until
 * maxDurationMs has passed. A failed connect counts as Integer.MAX_VALUE. Connects are made one
 * at a time, so batchSize is not used.
 */
public class ConnectLatencyProbe implements PingTask {
    private final Context context;
    private final String host;
    private final int port;
    private final GarnoLixCallback<List<Integer>> callback;
    @Nullable private final GarnoLixCallback<Integer> latencyCallback;
    private final int pingCount;
    private final int timeoutSeconds;
    private final int intervalMs;
    private final int maxDurationMs;
    private final Handler handler;
    /**
     * volatile, because cancel writes it from the caller's thread while the worker reads it.
     */
    private volatile boolean cancelled = false;
    private boolean started = false;

    public ConnectLatencyProbe(@NonNull Context context,
                               @NonNull String hostAndPort,
                               @NonNull GarnoLixCallback<List<Integer>> callback,
                               @Nullable GarnoLixCallback<Integer> latencyCallback,
                               int pingCount,
                               int timeoutSeconds,
                               int intervalMs,
                               int maxDurationMs,
                               int batchSize) {
        int colon = hostAndPort.lastIndexOf(':');
        this.context = context;
        this.host = hostAndPort.substring(0, colon);
        this.port = Integer.parseInt(hostAndPort.substring(colon + 1));
        this.callback = callback;
        this.latencyCallback = latencyCallback;
        this.pingCount = pingCount;
        this.timeoutSeconds = timeoutSeconds;
        this.intervalMs = intervalMs;
        this.maxDurationMs = maxDurationMs;
        this.handler = GarnoLixCallback.getHandler();
    }

    /** One connect; the time it took in whole milliseconds, or Integer.MAX_VALUE on failure. */
    private int connectOnce() {
        Socket socket = null;
        try {
            socket = PingLauncher.createWifiSocket(context);
            socket.setTcpNoDelay(true);
            long begin = System.nanoTime();
            // The configured timeout is in seconds, so it is converted to ms for connect.
            socket.connect(new InetSocketAddress(host, port), timeoutSeconds * 1000);
            // Integer division truncates, so a 1.9 ms connect is recorded as 1.
            return (int) ((System.nanoTime() - begin) / 1000000L);
        } catch (Exception e) {
            Logger.debug("ConnectLatencyProbe", "connect failed: " + e);
            // Integer.MAX_VALUE in the list marks a failed attempt rather than a real time.
            return Integer.MAX_VALUE;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void start() {
        // A second start throws rather than running a second loop on the same instance.
        if (started) {
            throw new RuntimeException("ConnectLatencyProbe already started");
        }
        started = true;
        new WorkerThread() {
            @Override
            public void run() {
                List<Integer> latencies = new ArrayList<>();
                long begin = System.nanoTime();
                // All three limits are checked before each connect. For example, pingCount 5,
                // intervalMs 100 and maxDurationMs 300 with near-instant connects give samples at
                // about 0, 100 and 200 ms; at about 300 ms the duration check ends the loop with
                // three samples.
                for (int i = 0; i < pingCount && !cancelled
                        && (System.nanoTime() - begin) / 1000000L < maxDurationMs; i++) {
                    int latency = connectOnce();
                    latencies.add(latency);
                    if (latencyCallback != null) {
                        latencyCallback.postResponse(handler, latency);
                    }
                    try {
                        // The worker also sleeps after the last connect, so the final list arrives
                        // one interval after the last sample.
                        Thread.sleep(intervalMs);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop early, but the samples gathered so far are
                        // still posted.
                        break;
                    }
                }
                callback.postResponse(handler, latencies);
            }
        }.start();
    }

    @Override
    public void cancel() {
        cancelled = true;
        // After start, the worker posts the partial list itself. Before start, the empty list goes
        // to onResponse directly on the caller's thread, not through the handler.
        if (!started) {
            callback.onResponse(new ArrayList<>());
        }
    }
}
