/*
 * Collects the answers of a UDP session timeout check into the state of a
 * UdpSessionTimeoutCheckTask. When the check ends, it writes them as one JSON object under
 * "udpSessionTimeout". Both methods are synchronized on the listener, so answers and the end are
 * handled one at a time. Once onFinished sets the task's stopped flag, onCheckPoint refuses any
 * further answers.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.helpers.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the session timeout check of a UdpSessionTimeoutCheckTask: counts the answered check
 * points and the hosts they came from, and records the result in the task's report. The UDP
 * session lasted at least as long as the last check point answered.
 */
public class UdpSessionTimeoutListener {

    final UdpSessionTimeoutCheckTask task;
    final List<Integer> checkPoints;
    /**
     * The highest check point answered so far; it stays -1 until one is answered.
     */
    private int lastAnswered = -1;

    UdpSessionTimeoutListener(UdpSessionTimeoutCheckTask task, List<Integer> checkPoints) {
        this.task = task;
        this.checkPoints = checkPoints;
    }

    public List<Integer> getCheckPoints() {
        return checkPoints;
    }

    /**
     * An answer for checkPoint came from host. Returns false once the check is stopped.
     */
    public synchronized boolean onCheckPoint(String host, int checkPoint) {
        if (task.stopped || task.isFinished()) {
            return false;
        }
        Logger.log("UDPSessionTimeoutCheckTask", "check point " + checkPoint + " answered by " + host);
        task.seenHosts.add(host);
        // Counts every answer, including repeats from the same host.
        task.checkCount++;
        // Keeps the maximum rather than the latest value, so answers arriving out of order, 30
        // then 10, still leave 30.
        lastAnswered = Math.max(lastAnswered, checkPoint);
        return true;
    }

    /**
     * The check has ended; missedCheckPoint is the first check point not answered, or -1. Returns
     * whether any check point was answered.
     */
    public synchronized boolean onFinished(int missedCheckPoint) {
        task.stopped = true;

        JSONObject result = new JSONObject();
        try {
            result.put("checkPoints", new JSONArray(checkPoints));
            result.put("answered", task.checkCount);
            result.put("lastAnsweredCheckPoint", lastAnswered);
            result.put("missedCheckPoint", missedCheckPoint);
            result.put("hosts", new JSONArray(task.seenHosts));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task.getReport().putResult("udpSessionTimeout", result);

        return task.checkCount > 0;
    }
}
