/*
 * Adds a server session to a task: execute connects to the host and port from the settings and
 * only then hands over to runSession, and every finish closes the session.
 */
package com.garnolix.androidsdk.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.Logger;

import java.io.IOException;

/**
 * A task that measures together with the measurement session server the settings name. execute
 * opens the session and then runs runSession; a task without a reachable session server finishes
 * unsuccessfully. Finishing closes the session.
 */
public abstract class BaseSessionTask extends BaseTask {

    /**
     * Volatile, since finish may run on the queue's thread or a worker thread while execute sets
     * it; it stays null when the connect fails, so finish then has nothing to close.
     */
    private volatile SessionClient sessionClient;

    public BaseSessionTask(@NonNull Context context, @NonNull ProbeSettings settings, @NonNull String name) {
        super(context, settings, name);
    }

    protected abstract void runSession();

    @Override
    protected void execute() {
        // A task cancelled or finished before it started does not open a session.
        if (isFinished()) {
            return;
        }

        String host = getSettings().getSessionServerHost();
        if (host == null) {
            Logger.log("SessionTask", "no session server set");
            finish(false);
            return;
        }

        SessionClient client = new SessionClient(this, host, getSettings().getSessionServerPort());
        try {
            client.connect();
        } catch (IOException e) {
            Logger.log("SessionTask", "session server not reachable: " + e);
            finish(false);
            return;
        }
        sessionClient = client;

        runSession();
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    @Override
    public void finish(boolean success) {
        super.finish(success);

        SessionClient client = sessionClient;
        // finish may be called again after the first call; close returns at once on a session
        // already closed.
        if (client != null) {
            client.close();
        }
    }
}
