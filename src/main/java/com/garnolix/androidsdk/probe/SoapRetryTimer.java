/*
 * A timer task that starts another round of WAN counter requests by calling startTrafficRequests
 * on the timer's thread.
 */
package com.garnolix.androidsdk.probe;

import java.util.TimerTask;

/**
 * Starts the next round of counter requests.
 */
class SoapRetryTimer extends TimerTask {
    final WanSoapTask task;

    SoapRetryTimer(WanSoapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.startTrafficRequests();
    }
}
