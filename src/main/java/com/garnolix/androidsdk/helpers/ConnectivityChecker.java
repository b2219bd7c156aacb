/*
 * Checks a list of URLs by fetching each with a GET and recording, per target location, whether
 * the body contains the target's expected text. start sends every request through the checker's
 * own Volley queue. Each listener adds a result, decrements inFlight and, at zero, calls
 * notifyDone, which posts the results list to the callback on the shared handler. All of this
 * bookkeeping synchronizes on the checker.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.config.ProbeConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectivityChecker {
    @NonNull private final Queue<ProbeConfig.ConnectivityTarget> pendingUrls = new LinkedList<>();
    /**
     * Filled by the listeners under the checker's lock; the callback receives this list itself.
     */
    @NonNull final List<ConnectivityResult> results = new ArrayList<>();
    private final com.android.volley.RequestQueue requestQueue;
    private final int timeoutMs;
    private final int retries;
    @NonNull private final Handler handler;
    /**
     * Requests sent but not yet answered; a listener that brings it back to zero triggers
     * notifyDone.
     */
    volatile int inFlight = 0;
    private GarnoLixCallback<List<ConnectivityResult>> callback;

    public ConnectivityChecker(@NonNull Context context,
                               @NonNull List<ProbeConfig.ConnectivityTarget> desiredDomains,
                               int timeoutMs,
                               int retries,
                               @NonNull GarnoLixCallback<List<ConnectivityResult>> callback) {
        this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context, new HttpStackFactory(context));
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.handler = GarnoLixCallback.getHandler();
        this.callback = callback;
        for(ProbeConfig.ConnectivityTarget target: desiredDomains) {
            this.pendingUrls.add(target);
        }
    }

    /**
     * Non-static inner class, so the listeners create it through a checker instance.
     */
    public class ConnectivityResult {
        public final String location;
        public final boolean success;

        public ConnectivityResult(String location, boolean success) {
            this.location = location;
            this.success = success;
        }

        public JSONObject toJson() {
            JSONObject obj = new JSONObject();

            try {
                obj.put("location", this.location);
                obj.put("success", this.success);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return obj;
        }
    }

    /**
     * Clearing callback after posting makes later calls post nothing.
     */
    final synchronized void notifyDone() {
        if(this.callback != null) {
            this.callback.postResponse(handler, results);
            this.callback = null;
        }
    }

    private synchronized void queryNextUrl() {
        Logger.verbose("ConnectivityCheck", "queryNextURL()");
        if(this.pendingUrls.size() == 0) {
            return;
        }

        ProbeConfig.ConnectivityTarget target = this.pendingUrls.remove();
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, target.url,
                new ConnectivityOkListener(this, target),
                new ConnectivityErrorListener(this, target));
        // Volley adds timeout times multiplier on each retry, so 1.0 doubles it: timeoutMs 2000
        // with 2 retries waits 2000, then 4000, then 8000 ms.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(this.timeoutMs, this.retries, 1.0F));
        this.requestQueue.add(stringRequest);
        // Incremented while the lock is held; the listeners decrement under the same lock.
        this.inFlight += 1;
    }

    public void start() {
        Logger.verbose("ConnectivityCheck", "start()");
        // Sends all queued requests back to back; with no targets the callback gets the empty list
        // at once.
        if(this.pendingUrls.size() > 0) {
            while (this.pendingUrls.size() > 0) {
                queryNextUrl();
            }
            return;
        } else {
            notifyDone();
        }
    }
}
