/*
 * Wraps ArpDiscoveryHelper as a BaseTask. execute starts the sweep with the ARP timeout and
 * maximum duration from ProbeConfig. The callback copies the map it receives, stores it in the
 * report and finishes the task as successful.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.ArpDiscoveryHelper;
import com.garnolix.androidsdk.tasks.BaseTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sweeps the subnet of the device's address with ArpDiscoveryHelper, files the hosts found in the
 * report under "arpHosts" and holds them for HTTPDeviceDiscoveryTask. Until it has run it holds
 * none (null).
 */
public class ArpDiscoveryTask extends BaseTask implements HostSource {
    private final ProbeConfig config;
    private final String address;
    /**
     * Volatile because it is written in the helper's callback and read through getHostMap,
     * possibly from other threads.
     */
    private volatile Map<String, String> hostMap;

    public ArpDiscoveryTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config, @NonNull String address) {
        super(context, probeSettings, "ARPDiscoveryTask");
        this.config = config;
        this.address = address;
    }

    @Override
    public Map<String, String> getHostMap() {
        return hostMap;
    }

    @Override
    protected void execute() {
        new ArpDiscoveryHelper(address, config.getArpTimeout(), config.getArpMaxDuration(),
                new GarnoLixCallback<Map<String, String>>() {
                    @Override
                    public void onResponse(Map<String, String> response) {
                        // The copy keeps any later changes to the helper's map out of this task's
                        // view.
                        hostMap = new HashMap<>(response);
                        getReport().putResult("arpHosts", new JSONObject(hostMap));
                        finish(true);
                    }
                }).start();
    }
}
