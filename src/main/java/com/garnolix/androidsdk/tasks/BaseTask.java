/*
 * Gives each probe task its life cycle. start records the start time on a monotonic clock and runs
 * execute. finish records the outcome and duration in the report once and tells the listener, and
 * cancel lets the runner end an open task after onCancel. finishLock guards the report, the
 * listener and the change to finished, while startTime and finished are volatile so other threads
 * can poll isFinished and isTimedOut.
 */
package com.garnolix.androidsdk.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.report.ProbeReport;

/**
 * One probe task. A TaskQueue starts it (execute), the task ends itself with finish(success), and
 * a task still open when its time (ProbeSettings.getTaskTimeoutMs) has passed is cancelled: its
 * onCancel runs and it finishes unsuccessfully. Its outcome goes into the report.
 */
public abstract class BaseTask {

    /**
     * Told once when the task has finished.
     */
    interface FinishListener {
        void onTaskFinished(BaseTask task);
    }

    @NonNull
    private final Context context;
    @NonNull
    private final ProbeSettings settings;
    @NonNull
    private final String name;
    private final Object finishLock = new Object();
    private ProbeReport report;
    private FinishListener finishListener;
    private volatile long startTime = -1;
    private volatile boolean finished = false;

    public BaseTask(@NonNull Context context, @NonNull ProbeSettings settings, @NonNull String name) {
        this.context = context;
        this.settings = settings;
        this.name = name;
    }

    protected abstract void execute();

    /**
     * Starts the task on the calling thread. An exception out of execute ends it unsuccessfully.
     */
    final void start(ProbeReport report, FinishListener finishListener) {
        synchronized (finishLock) {
            // A null report keeps the task's existing one, which getReport makes on demand.
            if (report != null) {
                this.report = report;
            }
            this.finishListener = finishListener;
        }
        // Taken just before execute, so both the reported duration and the timeout count from
        // here.
        startTime = monotonicMillis();
        Logger.log(name, "execute()");
        try {
            execute();
        } catch (RuntimeException e) {
            Logger.log(name, "failed: " + e);
            finish(false);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Only the first call counts. Public, since the callbacks of a task end it from outside.
     */
    public void finish(boolean success) {
        FinishListener listener;
        synchronized (finishLock) {
            if (finished) {
                return;
            }
            finished = true;
            // A task finished before it started reports 0 ms; started at 1000 ms and finished at
            // 3500 ms it reports 2500.
            long duration = startTime < 0 ? 0 : monotonicMillis() - startTime;
            getReport().addTaskResult(name, success, duration);
            listener = finishListener;
        }
        // The listener runs outside finishLock, so it can take its own locks, such as the queue's
        // wait lock, without nesting them inside this one.
        Logger.log(name, "finish(" + success + ")");
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    /**
     * True once the task has run longer than the settings allow.
     */
    public boolean isTimedOut() {
        // Strictly greater: with a 10000 ms timeout, a task started at 0 is timed out at 10001 ms,
        // not at 10000.
        return startTime >= 0 && monotonicMillis() - startTime > settings.getTaskTimeoutMs();
    }

    long getRemainingMs() {
        // Example: started at 2000 with a 5000 ms timeout, at 6000 it gives 1000; past the
        // deadline it turns negative.
        return startTime + settings.getTaskTimeoutMs() - monotonicMillis();
    }

    final void cancel() {
        if (isFinished()) {
            return;
        }
        Logger.log(name, "cancel()");
        onCancel();
        finish(false);
    }

    protected void onCancel() {
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    ProbeSettings getSettings() {
        return settings;
    }

    /**
     * The report of the queue that runs the task, or one of its own when it runs alone.
     */
    public ProbeReport getReport() {
        synchronized (finishLock) {
            if (report == null) {
                report = new ProbeReport(settings.getUsername());
            }
            return report;
        }
    }

    /**
     * Milliseconds of the JVM's monotonic clock, which keeps running where uptimeMillis is
     * paused (Robolectric).
     */
    static long monotonicMillis() {
        return System.nanoTime() / 1000000L;
    }
}
