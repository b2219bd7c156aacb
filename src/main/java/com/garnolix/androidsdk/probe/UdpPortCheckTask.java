/*
 * Checks the configured UDP ports one at a time through the session client, under an overall
 * timer. runSession copies the ports into pendingPorts, schedules a PortCheckTimeout and calls
 * checkNextPort. checkNextPort removes the head port and asks the session client to open it with a
 * PortCheck for that port. PortCheckListener reads and updates pendingPorts, timeUp and
 * reportedKeys and calls checkNextPort again. finish cancels the timer.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseSessionTask;
import com.garnolix.androidsdk.helpers.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

public class UdpPortCheckTask extends BaseSessionTask {

    private final ProbeSettings settings;
    private final ProbeConfig config;
    /**
     * Ports are handled in FIFO order because checkNextPort removes index 0.
     */
    ArrayList<Integer> pendingPorts = new ArrayList<>();
    boolean timeUp = false;
    /**
     * Holds keys made of the port, a space and the open flag, e.g. 53 true, so each pair is
     * reported only once.
     */
    Set<String> reportedKeys = new HashSet<>();
    private Timer timeoutTimer;

    public class PortResult {
        public final int port;
        public final boolean open;

        PortResult(int port, boolean open) {
            this.port = port;
            this.open = open;
        }
    }

    public UdpPortCheckTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config ){
        super(context, probeSettings, "UDPPortCheckTask");

        this.settings = probeSettings;
        this.config = config;
    }

    @Override
    protected void runSession() {
        if(isFinished())
        {
            return;
        }

        // No configured ports means success, and no timer is started.
        if(config.getUdpPorts().size() == 0){
            finish(true);
            return;
        }

        pendingPorts.addAll(config.getUdpPorts());

        timeoutTimer = new Timer();
        timeoutTimer.schedule(new PortCheckTimeout(this), config.getUdpPortCheckTimeout());
        this.checkNextPort();
    }

    /**
     * Checks run in a fixed order: already finished does nothing, timed out fails, and nothing
     * pending or timeUp succeeds. Only then is the next port requested.
     */
    protected void checkNextPort() {
        if (isFinished()) return;
        if (isTimedOut()) {
            finish(false);
            return;
        }

        if(pendingPorts.size() == 0 || timeUp){
            finish(true);
            return;
        }

        int nextPort = pendingPorts.remove(0);

        Logger.log("UDPPortCheckTask","Requesting to open: " + nextPort);
        getSessionClient().openUdpPort(nextPort, new PortCheck(this, nextPort));
    }

    @Override
    public void finish(boolean success) {
        // The timer is cancelled after the base finish. It is still null when runSession returned
        // early.
        super.finish(success);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }
}
