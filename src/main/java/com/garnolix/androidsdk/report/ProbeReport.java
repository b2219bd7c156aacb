/*
 * Collects what one analysis run produces so it can be serialized as one JSON document. Task
 * outcomes and traceroutes are appended to arrays, and each WAN counter is overwritten together
 * with the uptime at which it was read. Free-form results sit in one object keyed by the task.
 * Tasks write from their own threads while toJson reads, so every member locks the report itself,
 * and a caller can hold that same lock across several calls.
 */
package com.garnolix.androidsdk.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one analysis found: the outcome of each task, the traceroutes, the WAN byte counters with
 * the uptime at which each was taken, and the results the tasks file under their own keys. All
 * members are synchronized, since tasks report from their own threads.
 */
public class ProbeReport {

    private final String username;
    private final long createdAt = System.currentTimeMillis();
    private final JSONArray tasks = new JSONArray();
    private final JSONArray traceroutes = new JSONArray();
    private final JSONObject results = new JSONObject();
    /**
     * -1 marks a counter or uptime that has not been set, and toJson writes it out as -1.
     */
    private long wanBytesSent = -1;
    private long wanBytesSentUptime = -1;
    private long wanBytesReceived = -1;
    private long wanBytesReceivedUptime = -1;

    public ProbeReport(String username) {
        this.username = username;
    }

    /**
     * Appends one entry per call, so a task is listed as often as this is called; BaseTask.finish
     * calls it once per task.
     */
    public synchronized void addTaskResult(String task, boolean success, long durationMs) {
        try {
            tasks.put(new JSONObject()
                    .put("task", task)
                    .put("success", success)
                    .put("durationMs", durationMs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void addTraceroute(String destination, String hops) {
        try {
            traceroutes.put(new JSONObject().put("destination", destination).put("hops", hops));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized long getWanBytesSent() {
        return wanBytesSent;
    }

    /**
     * The count and the uptime it was read at are set under one lock, so a reader never sees a
     * count paired with the uptime of another reading.
     */
    public synchronized void setWanBytesSent(long bytes, long uptimeMillis) {
        this.wanBytesSent = bytes;
        this.wanBytesSentUptime = uptimeMillis;
    }

    public synchronized long getWanBytesSentUptime() {
        return wanBytesSentUptime;
    }

    public synchronized long getWanBytesReceivedUptime() {
        return wanBytesReceivedUptime;
    }

    public synchronized long getWanBytesReceived() {
        return wanBytesReceived;
    }

    public synchronized void setWanBytesReceived(long bytes, long uptimeMillis) {
        this.wanBytesReceived = bytes;
        this.wanBytesReceivedUptime = uptimeMillis;
    }

    /**
     * Files a task's result under key; a later value under the same key replaces the earlier one.
     */
    public synchronized void putResult(String key, Object value) {
        try {
            results.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the stored object itself, not a copy, and null for an absent key; a JSONArray changed
     * after this call is changed in the report too.
     */
    public synchronized Object getResult(String key) {
        return results.opt(key);
    }

    public synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", username);
            json.put("createdAt", createdAt);
            // The string round trip makes deep copies, so later appends or changes to the report
            // do not reach the returned object.
            json.put("tasks", new JSONArray(tasks.toString()));
            json.put("traceroutes", new JSONArray(traceroutes.toString()));
            json.put("wan", new JSONObject()
                    .put("bytesSent", wanBytesSent)
                    .put("bytesSentUptime", wanBytesSentUptime)
                    .put("bytesReceived", wanBytesReceived)
                    .put("bytesReceivedUptime", wanBytesReceivedUptime));
            json.put("results", new JSONObject(results.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
