/*
 * Starts one ConnectivityChecker per execute call, passing it the configured targets, timeout and
 * attempt count and a ConnectivityCallback bound to this task.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.helpers.ConnectivityChecker;

public class ConnectivityCheckTask extends BaseTask{

    private final ProbeConfig config;
    private final Context context;

    public ConnectivityCheckTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig probeConfig) {
        super(context, probeSettings, "ConnectivityCheckTask");

        this.config = probeConfig;
        this.context = context;
    }

    /**
     * Synchronized, so concurrent calls run one at a time. The checker is started but not awaited,
     * so this method returns before any result arrives.
     */
    @Override
    protected synchronized void execute() {
        if(isFinished())
        {
            return;
        }

        new ConnectivityChecker(context, config.getConnectivityCheckTargets(), config.getConnectivityCheckTimeout(), config.getConnectivityCheckAttempts(), new ConnectivityCallback(this)).start();
    }
}
