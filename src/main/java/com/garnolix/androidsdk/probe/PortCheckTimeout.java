/*
 * A timer task that marks a UdpPortCheckTask's time as up, running on the timer's thread.
 */
package com.garnolix.androidsdk.probe;

import java.util.TimerTask;

/**
 * Ends the waiting of a UdpPortCheckTask once its overall time is up: failed ports are retried no
 * more and the task finishes with the results it has.
 */
class PortCheckTimeout extends TimerTask {

    final UdpPortCheckTask task;

    PortCheckTimeout(UdpPortCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Set before checkNextPort runs, so that call already sees the time is up.
        task.timeUp = true;
        task.checkNextPort();
    }
}
