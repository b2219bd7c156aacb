/*
 * Receives the router's HNAP settings for a HnapInformationTask and files them only when they are
 * present.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;

import org.json.JSONObject;

/**
 * Files the router's HNAP device settings in the report under "hnap"; null (no answer, refused login or an
 * error answer) fails the task.
 */
class HnapCallback extends GarnoLixCallback<JSONObject> {
    final HnapInformationTask task;

    HnapCallback(HnapInformationTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject info) {
        if (info != null) {
            task.getReport().putResult("hnap", info);
        }
        // A null answer leaves the report without an "hnap" entry and ends the task as failed.
        task.finish(info != null);
    }
}
