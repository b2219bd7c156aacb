/*
 * Runs one SSDP search for all device types and keeps the responses for readers through
 * getSsdpResults. It files their JSON under "ssdp" before finishing the task as successful.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.SsdpQuery;
import com.garnolix.androidsdk.tasks.BaseTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Searches for UPnP devices with SsdpQuery (at the group address of its setting), files the
 * responses in the report under "ssdp" and holds them, with their descriptions, for the tasks that
 * read them (WANSOAPTask, UPnPDeviceTask). Until it has run it holds none.
 */
public class SsdpDiscoveryTask extends BaseTask implements TrafficMonitor {
    private final ProbeConfig config;
    /**
     * Volatile and only ever replaced whole, never changed in place here, so a reader on another
     * thread sees either the empty list or the complete response list.
     */
    private volatile List<SsdpQuery.SsdpResult> results = new ArrayList<>();

    public SsdpDiscoveryTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config) {
        super(context, probeSettings, "SSDPDiscoveryTask");
        this.config = config;
    }

    @Override
    public List<SsdpQuery.SsdpResult> getSsdpResults() {
        // Returns the held list itself, not a copy.
        return results;
    }

    @Override
    protected void execute() {
        new SsdpQuery(getContext(), null, config.getSsdpTimeout(), config.getSsdpTimeout(), "ssdp:all",
                new GarnoLixCallback<List<SsdpQuery.SsdpResult>>() {
                    @Override
                    public void onResponse(List<SsdpQuery.SsdpResult> response) {
                        JSONArray json = new JSONArray();
                        for (SsdpQuery.SsdpResult result : response) {
                            json.put(result.toJson());
                        }
                        getReport().putResult("ssdp", json);
                        // Set after the report entry and before finish, so anything started once
                        // the task has finished finds the results.
                        results = response;
                        finish(true);
                    }
                }).start();
    }
}
