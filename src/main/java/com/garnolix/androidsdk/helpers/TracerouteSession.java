/*
 * Runs the trace on a worker thread, with one blocking ping process per TTL, and delivers a
 * TracerouteResult to the listener from that thread. probe parses the ping output for one TTL and
 * sets reachedHost when the destination answered. start walks the TTLs upward, fills silent hops
 * from previous and stops at the first TTL that reached the host.
 */
package com.garnolix.androidsdk.helpers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Traces the route to one host with the system ping: one echo request per TTL from 1 upwards
 * (`ping -n -c 1 -t TTL`). A "Time to live exceeded" reply names the router of that hop; a reply
 * from the host itself ends the trace, and its TTL becomes firstResponseTtl. A hop that does not
 * answer this time keeps the address of the previous result for this host, with latency -1.
 */
public class TracerouteSession {
    private final String host;
    private final int maxHops;
    private final int timeoutMs;
    private final GarnoLixCallback<TracerouteResult> listener;
    /**
     * An earlier result, used only to fill hops that stay silent. It may be shorter than maxHops.
     */
    @Nullable private final TracerouteResult previous;
    /** Set by probe when the echo reply came from the host itself. */
    private boolean reachedHost = false;

    public TracerouteSession(@NonNull String host, int maxHops, int timeoutMs,
                             @NonNull GarnoLixCallback<TracerouteResult> listener,
                             @Nullable TracerouteResult previous) {
        this.host = host;
        this.maxHops = maxHops;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        this.previous = previous;
    }

    /**
     * One answered or carried-over hop. latency is in milliseconds, or -1 when the address was
     * copied from previous.
     */
    public static class Hop {
        public final int ttl;
        public final String address;
        public final int latency;

        Hop(int ttl, String address, int latency) {
            this.ttl = ttl;
            this.address = address;
            this.latency = latency;
        }
    }

    public static class TracerouteResult {
        /** hops[i] is the hop at TTL i + 1, null when nothing answered there. */
        public final Hop[] hops;
        /** TTL at which the host itself answered; maxHops when it never did. */
        public int firstResponseTtl;

        TracerouteResult(int maxHops) {
            this.hops = new Hop[maxHops];
            this.firstResponseTtl = maxHops;
        }
    }

    /** Sends one echo request with the TTL; returns the hop that answered, or null. */
    private Hop probe(int ttl) {
        String ping = host.contains(":") ? "ping6" : "ping";
        // The ping wait is in whole seconds, rounded up and at least 1. For example, 1500 ms gives
        // 2, and 200 ms gives 1.
        String wait = String.valueOf(Math.max(1, (timeoutMs + 999) / 1000));
        String[] command = {ping, "-n", "-c", "1", "-t", String.valueOf(ttl), "-W", wait, host};
        Process p = null;
        long begin = System.nanoTime();
        try {
            p = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // Measured from before exec, so it includes process start-up. It is used when the
                // line has no time field.
                int elapsed = (int) ((System.nanoTime() - begin) / 1000000L);
                if (line.contains("bytes from ")) {
                    // "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.054 ms"
                    String from = line.substring(line.indexOf("bytes from ") + 11);
                    int colon = from.indexOf(": ");
                    // With -n the sender is printed as a numeric address followed by ": ". Without
                    // that colon, the first word is taken.
                    String address = colon > 0 ? from.substring(0, colon) : from.split(" ")[0];
                    int latency = elapsed;
                    int time = line.indexOf("time=");
                    if (time >= 0) {
                        int end = line.indexOf(' ', time);
                        // The time is parsed as a decimal and truncated, so time=0.054 gives 0. A
                        // bad number throws, and the hop becomes null.
                        latency = (int) Double.parseDouble(line.substring(time + 5, end < 0 ? line.length() : end));
                    }
                    // Any echo reply counts as the destination answering, and this flag is what
                    // ends the loop in start.
                    reachedHost = true;
                    return new Hop(ttl, address, latency);
                }
                if (line.startsWith("From ") && line.contains("exceeded")) {
                    // "From 10.0.0.1 icmp_seq=1 Time to live exceeded"
                    String address = line.substring(5).split(" ")[0];
                    // A router's TTL-exceeded line carries no time field, so the measured elapsed
                    // time is used instead.
                    return new Hop(ttl, address, elapsed);
                }
            }
        } catch (Exception e) {
            Logger.debug("Traceroute", "ping failed: " + e);
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        // No reply line, an exec failure or a parse error all give null, and the caller may then
        // fall back to previous.
        return null;
    }

    /** Traces on a worker thread and hands the result to the listener from there. */
    public void start() {
        new WorkerThread() {
            @Override
            public void run() {
                TracerouteResult result = new TracerouteResult(maxHops);
                for (int ttl = 1; ttl <= maxHops; ttl++) {
                    Hop hop = probe(ttl);
                    // The bound check lets previous be shorter than maxHops. A hop beyond its
                    // length stays null.
                    if (hop == null && previous != null && ttl <= previous.hops.length
                            && previous.hops[ttl - 1] != null) {
                        hop = new Hop(ttl, previous.hops[ttl - 1].address, -1);
                    }
                    result.hops[ttl - 1] = hop;
                    // reachedHost is set and never reset, so once the destination answers, the
                    // loop ends at that TTL and later slots stay null.
                    if (reachedHost) {
                        result.firstResponseTtl = ttl;
                        break;
                    }
                }
                // Called directly on the worker thread, not posted to a handler.
                listener.onResponse(result);
            }
        }.start();
    }
}
