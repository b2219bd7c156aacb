// Starts the stand-in servers that the app talks to (streaming API, network-information hosts and
// update feed, the probe SDK's licence service) on loopback, and points the app's settings (JVM system
// properties) at them. Used by the start command (com.evderen.tv.AppStart).
package com.evderen.stubs;

import com.garnolix.stubs.LicenceService;

import java.util.Map;

public final class StandIns {
    private static ApiServer api;
    private static InfoServer info;
    private static LicenceService licence;

    private StandIns() {
    }

    public static void startAll() {
        try {
            api = new ApiServer();
            System.setProperty("evderen.api.url", api.start());
            info = new InfoServer();
            info.start();
            for (Map.Entry<String, String> setting : info.urlProperties().entrySet()) {
                System.setProperty(setting.getKey(), setting.getValue());
            }
            licence = new LicenceService();
            System.setProperty("garnolix.licence.url", licence.getUrl());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    public static void stopAll() {
        api.stop();
        info.stop();
        licence.stop();
    }
}
