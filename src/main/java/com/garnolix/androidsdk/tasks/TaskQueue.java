/*
 * Runs added tasks and broadcast threads strictly in order on one runner thread, and its tasks
 * share one report. start takes a snapshot of the items, report and listener, so later add or set
 * calls do not change a queue already running. Each task is waited on until it finishes or its
 * time runs out, and each thread is joined. The listener hears progress and the end on the runner
 * thread.
 */
package com.garnolix.androidsdk.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.report.ProbeReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its items one after another on a thread of its own: a task until it finishes (or is
 * cancelled when its time is up), a broadcast thread until its doWork returns.
 */
public class TaskQueue {

    /**
     * Told after each item, and once when all items have run.
     */
    public interface Listener {
        void onProgress(int done, int total);

        void onFinished();
    }

    @NonNull
    private final String name;
    private final List<Object> items = new ArrayList<>();
    private ProbeReport report;
    private Listener listener;

    public TaskQueue(@NonNull Context context, @NonNull String name) {
        this.name = name;
    }

    public synchronized void add(BaseTask task) {
        items.add(task);
    }

    public synchronized void add(BroadcastThread thread) {
        items.add(thread);
    }

    /**
     * The report the queue's tasks write into.
     */
    public synchronized void setReport(ProbeReport report) {
        this.report = report;
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        final List<Object> queued;
        final ProbeReport queueReport;
        final Listener queueListener;
        synchronized (this) {
            queued = new ArrayList<>(items);
            queueReport = report;
            queueListener = listener;
        }
        WorkerThread runner = new WorkerThread() {
            @Override
            public void run() {
                int done = 0;
                // Example: with three items, onProgress gets (1,3), (2,3) and (3,3), then
                // onFinished is called once.
                for (Object item : queued) {
                    if (item instanceof BaseTask) {
                        runTask((BaseTask) item, queueReport);
                    } else {
                        // Only the two add overloads fill items, so any item that is not a task is
                        // a BroadcastThread.
                        runThread((BroadcastThread) item);
                    }
                    done++;
                    if (queueListener != null) {
                        queueListener.onProgress(done, queued.size());
                    }
                }
                Logger.log("TaskQueue", name + " done");
                if (queueListener != null) {
                    queueListener.onFinished();
                }
            }
        };
        runner.setName("TaskQueue-" + name);
        runner.start();
    }

    private void runTask(final BaseTask task, ProbeReport queueReport) {
        final Object lock = new Object();
        task.start(queueReport, new BaseTask.FinishListener() {
            @Override
            public void onTaskFinished(BaseTask finishedTask) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        });
        // The finished check and the wait happen under the lock the listener must take to notify,
        // and finish sets finished before calling the listener, so a finish between check and wait
        // cannot be missed. Each wait is bounded by the remaining time, so the loop ends by the
        // task's deadline.
        synchronized (lock) {
            while (!task.isFinished()) {
                long remaining = task.getRemainingMs();
                if (remaining <= 0) {
                    break;
                }
                try {
                    lock.wait(remaining);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // A deadline reached or an interrupted wait both lead to cancel, which runs onCancel and
        // finishes the task unsuccessfully.
        if (!task.isFinished()) {
            task.cancel();
        }
    }

    private void runThread(BroadcastThread thread) {
        thread.start();
        try {
            // An interrupted join moves the queue on while the thread may still be running.
            thread.join();
        } catch (InterruptedException e) {
            Logger.log("TaskQueue", name + " interrupted");
        }
    }
}
