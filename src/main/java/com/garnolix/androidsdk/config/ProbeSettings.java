/*
 * A plain holder of run-wide settings with Lombok accessors; taskTimeoutMs allows each task 120000
 * ms, which is two minutes, and port 0 goes with the null host that means no session server.
 */
package com.garnolix.androidsdk.config;

import lombok.Getter;
import lombok.Setter;

/**
 * How the SDK runs: the user the reports are for, the battery saver check, the time each task may
 * take, and the measurement session server of the session tasks (none by default).
 */
@Getter
@Setter
public class ProbeSettings {

    private String username = "";

    private boolean checkForBatterySaver = false;

    private long taskTimeoutMs = 120000;

    private String sessionServerHost = null;

    private int sessionServerPort = 0;
}
