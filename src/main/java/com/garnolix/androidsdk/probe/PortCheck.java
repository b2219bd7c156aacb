/*
 * Once the session server's readiness is known, decides whether the UDP port of a UdpPortCheckTask
 * is checked or given up. Either way the result goes to a PortCheckListener.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.helpers.PortChecker;

/**
 * The check of one UDP port of a UdpPortCheckTask. Told whether the session server has opened the
 * port, it checks the port when the server side is ready, and otherwise reports the port as not
 * reached.
 */
class PortCheck extends GarnoLixCallback<Boolean> {

    final UdpPortCheckTask task;
    final int port;

    PortCheck(UdpPortCheckTask task, int port) {
        this.task = task;
        this.port = port;
    }

    @Override
    public void onResponse(Boolean serverReady) {
        if (serverReady) {
            new PortChecker(task.getSessionClient().getServerAddress(), port, new PortCheckListener(this)).start();
        } else {
            // Skips the network check and reports the port as failed straight away.
            new PortCheckListener(this).onResult(false);
        }
    }
}
