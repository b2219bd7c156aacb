/*
 * Resolves a set of ping targets from the configured dynamic ping blaster targets. execute creates
 * a DynamicPingBlasterTargetResolver with a PingTargetCallback bound to this task and calls
 * resumeProcessing on it. The targets set and the callback given to setCallback are
 * package-visible fields.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.helpers.DynamicPingBlasterTargetResolver;
import com.garnolix.androidsdk.helpers.Logger;

import java.util.HashSet;
import java.util.Set;

public class DynamicPingBlasterTargetResolverTask extends BaseTask {

    Set<String> targets = new HashSet<>();
    DynamicPingBlasterTargetResolver resolver;
    ProbeConfig config;

    GarnoLixCallback<Set<String>> callback;

    public DynamicPingBlasterTargetResolverTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, ProbeConfig config){
        super(context, probeSettings, "DynamicPingBlasterTargetResolverTask");

        this.config = config;
    }

    /**
     * Only stores the callback; execute does not invoke it.
     */
    public void setCallback(GarnoLixCallback<Set<String>> callback){
        this.callback = callback;
    }

    @Override
    protected void execute() {
        Logger.logMessage("DynamicPingBlasterTargetResolverTask go");
        // There is no isFinished check here, so each execute call builds a new resolver and
        // replaces the previous one.
        resolver = new DynamicPingBlasterTargetResolver(getContext(),config.getDynamicPingBlasterTargets(), new PingTargetCallback(this));

        resolver.resumeProcessing();
    }
}
