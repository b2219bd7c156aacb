/*
 * A timer task that calls the WanSoapTask's startTrafficRequests on the timer's thread, after
 * whatever delay the task schedules it with.
 */
package com.garnolix.androidsdk.probe;

import java.util.TimerTask;

/**
 * Starts the first round of counter requests once the configured start delay has passed.
 */
class SoapStartTimer extends TimerTask {
    final WanSoapTask task;

    SoapStartTimer(WanSoapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.startTrafficRequests();
    }
}
