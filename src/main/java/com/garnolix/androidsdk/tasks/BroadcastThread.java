/*
 * Wraps a WorkerThread so a TaskQueue can run a job on its own thread and join it.
 */
package com.garnolix.androidsdk.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.WorkerThread;

/**
 * An item of a TaskQueue that runs doWork on its own thread; the queue goes on to its next item
 * once doWork has returned.
 */
public abstract class BroadcastThread extends WorkerThread {

    protected BroadcastThread(@NonNull Context context, @NonNull String name) {
        setName(name);
    }

    protected abstract void doWork();

    /**
     * Final, so subclasses supply only doWork.
     */
    @Override
    public final void run() {
        doWork();
    }
}
