/*
 * Asks the session client to run a session timeout check at a list of second offsets.
 * checkSessionTimeouts stops if the task is finished, fails if it has timed out, and otherwise
 * builds the offsets and passes them to a UdpSessionTimeoutListener. onCancel also cancels the
 * blaster if one is set.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseSessionTask;
import com.garnolix.androidsdk.helpers.PingBlaster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class UdpSessionTimeoutCheckTask extends BaseSessionTask {

    final ProbeConfig config;
    PingBlaster blaster;

    Set<String> seenHosts = new HashSet<>();

    private int elapsedSeconds = 0;
    int checkCount = 0;
    boolean stopped = false;

    public UdpSessionTimeoutCheckTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig probeConfig) {
        super(context, probeSettings, "UDPSessionTimeoutCheckTask");

        this.config = probeConfig;
    }

    @Override
    protected void runSession() {

        checkSessionTimeouts();
    }

    @Override
    protected void onCancel(){
        super.onCancel();

        if(blaster != null){
            blaster.cancel();
        }
    }


    protected void checkSessionTimeouts() {
        if (isFinished()) {
            return;
        }
        if (isTimedOut()) {
            finish(false);
            return;
        }

        ArrayList<Integer> checkPoints = new ArrayList<>();

        // Offsets run from 0 to the maximum duration in whole seconds. An offset is kept if it
        // lies inside the dense window on a multiple of the dense interval, or on any multiple of
        // the sparse interval. E.g. max 60000, window 10, dense 2 and sparse 15 give 0, 2, 4, 6,
        // 8, 15, 30, 45, 60. A zero interval throws ArithmeticException.
        for (int i = 0; i <= config.getUdpSessionMaxDuration() / 1000; i++) {
            if ((i < config.getUdpSessionDenseWindow() && i % config.getUdpSessionDenseInterval() == 0) || i % config.getUdpSessionSparseInterval() == 0) {
                checkPoints.add(i);
            }
        }

        getSessionClient().startSessionTimeoutCheck(new UdpSessionTimeoutListener(this, checkPoints));
    }
}
