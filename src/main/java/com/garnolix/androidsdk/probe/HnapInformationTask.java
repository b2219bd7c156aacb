/*
 * Queries a single host over HNAP. execute starts an HnapHelper with the host, the port,
 * credentials and timeout from config, and an HnapCallback bound to this task.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.helpers.HnapHelper;

public class HnapInformationTask extends BaseTask {
    private final ProbeConfig config;
    final String hostAddress;

    public HnapInformationTask(@NonNull Context context, @NonNull ProbeSettings probeSettings,@NonNull ProbeConfig probeConfig, @NonNull String host){
        super(context, probeSettings, "HNAPInformationTask");

        this.hostAddress = host;
        this.config = probeConfig;
    }

    @Override
    protected void execute() {

        // With no isFinished check, every call starts a new helper.
        new HnapHelper(getContext(), hostAddress,config.getHnapPort(),config.getHnapUsername(),config.getHnapPassword(),config.getHnapTimeout(), new HnapCallback(this)).start();
    }
}
