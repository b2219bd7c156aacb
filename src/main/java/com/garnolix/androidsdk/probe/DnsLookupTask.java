/*
 * Starts a DnsLookupThread for this task unless the task is already finished, and finishes
 * successfully at once when no lookup hosts are configured.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;

public class DnsLookupTask extends BaseTask {

    @NonNull
    Context context;

    @NonNull
    final ProbeConfig config;

    public DnsLookupTask(@NonNull Context context,@NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config){
        super(context, probeSettings, "DNSLookupTask");

        this.context = context;
        this.config = config;
    }

    @Override
    protected void execute() {
        if(isFinished())
        {
            return;
        }

        // An empty host list counts as success, and no thread is started.
        if(config.getDnsLookupHosts().size() == 0){
            finish(true);
            return;
        }

        new DnsLookupThread(this).start();
    }
}
