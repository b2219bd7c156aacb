/*
 * Fetches a JSON host list through Volley and waits for it on the calling thread. load clears
 * hosts, queues the request, and then waits on hostsLock until hosts is set or the deadline
 * passes. The success listener and the error lambda each set hosts and then notify under the same
 * lock, which wakes the waiting caller. Because hosts is cleared at the start of every call, a
 * list from an earlier call is never returned.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list of named hosts (a JSON array of {name, host}) from a URL through Volley. load
 * blocks until the list has arrived or the time is up, so it must not run on the main thread,
 * where Volley delivers.
 */
public class HostListLoader {

    public static class HostEntry {
        public String name;
        public String host;
    }

    /** Set by HostListListener (or to an empty list on an error) before hostsLock is notified. */
    volatile List<HostEntry> hosts;
    /**
     * Guards both the wait in load and the notify from the response callbacks.
     */
    final Object hostsLock = new Object();
    private final RequestQueue requestQueue;
    private final String url;

    public HostListLoader(@NonNull Context context, @NonNull String url) {
        this.requestQueue = Volley.newRequestQueue(context, new HttpStackFactory(context));
        this.url = url;
    }

    /** The hosts of the list; empty when the request fails, null when none arrived in time. */
    public List<HostEntry> load(int timeoutMs) {
        synchronized (hostsLock) {
            // Reset under the lock, so the loop below waits only for this call's answer.
            hosts = null;
            requestQueue.add(new StringRequest(Request.Method.GET, url, new HostListListener(this), error -> {
                Logger.info("HostListLoader", "Loading " + url + " failed: " + error);
                // An empty list, rather than null, tells the caller the request failed instead of
                // timing out.
                hosts = new ArrayList<>();
                synchronized (hostsLock) {
                    hostsLock.notify();
                }
            }));
            long end = System.currentTimeMillis() + timeoutMs;
            long left;
            // The loop checks hosts again after each wake-up and waits only for the time that is
            // left, so an early or spurious wake-up cannot end the wait too soon.
            while (hosts == null && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    // wait releases hostsLock, which lets the Volley callback enter its
                    // synchronized block and notify.
                    hostsLock.wait(left);
                } catch (InterruptedException e) {
                    // An interrupt returns whatever hosts holds at that moment, which may be null.
                    break;
                }
            }
            return hosts;
        }
    }
}
