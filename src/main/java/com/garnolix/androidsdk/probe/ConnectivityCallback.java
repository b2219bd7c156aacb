/*
 * Receives the connectivity check results and files each one's JSON form in the report of its
 * ConnectivityCheckTask under "connectivityCheck".
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.ConnectivityChecker;

import java.util.List;

import org.json.JSONArray;

/**
 * Files the connectivity results in the report under "connectivityCheck" and finishes the task.
 */
class ConnectivityCallback extends GarnoLixCallback<List<ConnectivityChecker.ConnectivityResult>> {
    final ConnectivityCheckTask task;

    ConnectivityCallback(ConnectivityCheckTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(List<ConnectivityChecker.ConnectivityResult> results) {
        JSONArray json = new JSONArray();
        for (ConnectivityChecker.ConnectivityResult result : results) {
            json.put(result.toJson());
        }
        task.getReport().putResult("connectivityCheck", json);
        // The task counts as successful whatever the results say, even for an empty list.
        task.finish(true);
    }
}
