/*
 * Discovers HTTP devices on a subnet. execute optionally takes host keys from a HostSource map and
 * passes them, together with config and the subnet, to an HttpDiscoveryClient whose
 * HttpDiscoveryCallback is bound to this task. results starts empty and is exposed through a
 * Lombok getter.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.helpers.HttpDiscoveryClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

public class HttpDeviceDiscoveryTask extends BaseTask {

    @NonNull
    private final ProbeConfig config;

    @NonNull
    @Getter
    List<HttpDiscoveryClient.DiscoveredDevice> results;

    @NonNull
    private final String subnet;

    @NonNull
    private final Context context;

    @NonNull
    private HostSource hostSource;

    private HttpDiscoveryClient discoveryClient;

    public HttpDeviceDiscoveryTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config, @NonNull String subnet, HostSource arpCache){
        super(context, probeSettings, "HTTPDeviceDiscoveryTask");

        this.config = config;
        this.subnet = subnet;
        this.results = new ArrayList<>();
        this.context = context;
        this.hostSource = arpCache;
    }

    @Override
    protected void execute() {
        if(isFinished()) {
            return;
        }

        // Stays null when there is no host source or the source returns no map. In that case the
        // client receives null rather than an empty set.
        Set<String> arpHosts = null;

        if (hostSource != null) {
            Map<String, String> arpHostMap = hostSource.getHostMap();
            if (arpHostMap != null) {
                // keySet is a view backed by the source map, so later changes to that map show up
                // in it.
                arpHosts = arpHostMap.keySet();
            }
        }


        discoveryClient = new HttpDiscoveryClient(context, config, subnet, arpHosts, new HttpDiscoveryCallback(this));
        discoveryClient.start();
    }

}
