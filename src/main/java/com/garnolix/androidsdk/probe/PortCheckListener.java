package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.helpers.PortChecker;

/**
 * Handles the result of one UDP port check, then always moves the task on to its next port.
 */
class PortCheckListener implements PortChecker.PortCheckResultListener {

    final PortCheck portCheck;

    PortCheckListener(PortCheck portCheck) {
        this.portCheck = portCheck;
    }

    @Override
    public void onResult(boolean open) {
        // Locks the task so the contains check and the add on reportedKeys happen as one step.
        synchronized (portCheck.task) {
            // report each port/result pair only once
            String key = portCheck.port + " " + open;
            if (!portCheck.task.reportedKeys.contains(key)) {
                portCheck.task.getSessionClient().addPortResult(portCheck.task.new PortResult(portCheck.port, open));
                portCheck.task.reportedKeys.add(key);
            }
        }

        // A failed port goes to the back of pendingPorts while timeUp is false. Otherwise only a
        // log line is written.
        if (!open && !portCheck.task.timeUp) {
            Logger.log("UDPPortCheckTask", "Failed to communicate to port: " + portCheck.port + " retrying");
            portCheck.task.pendingPorts.add(portCheck.port);
        } else {
            Logger.log("UDPPortCheckTask", "Success on port: " + portCheck.port);
        }

        // checkNextPort finishes the task when nothing is pending or timeUp is set.
        portCheck.task.checkNextPort();

    }

}
