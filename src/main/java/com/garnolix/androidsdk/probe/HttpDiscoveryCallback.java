/*
 * Receives the devices found by HTTP discovery for a HttpDeviceDiscoveryTask and always finishes
 * that task as successful.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.HttpDiscoveryClient;

import java.util.List;

import org.json.JSONArray;

/**
 * Keeps the discovered HTTP devices on the task, files them in the report under "httpDevices"
 * and finishes the task.
 */
class HttpDiscoveryCallback extends GarnoLixCallback<List<HttpDiscoveryClient.DiscoveredDevice>> {
    final HttpDeviceDiscoveryTask task;

    HttpDiscoveryCallback(HttpDeviceDiscoveryTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(List<HttpDiscoveryClient.DiscoveredDevice> devices) {
        // The devices are kept on the task as well as in the report, so code holding the task can
        // use the objects themselves and not only their JSON.
        task.results.addAll(devices);
        JSONArray json = new JSONArray();
        for (HttpDiscoveryClient.DiscoveredDevice device : devices) {
            json.put(device.toJson());
        }
        task.getReport().putResult("httpDevices", json);
        task.finish(true);
    }
}
