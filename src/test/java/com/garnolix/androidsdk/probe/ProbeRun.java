/*
 * Test helper that runs probe tasks as the SDK does. run() builds a TaskQueue under the
 * Robolectric application, gives it a fresh ProbeReport, queues the tasks in the order given and
 * starts it. It then polls through waitFor until the listener's onFinished sets a flag, idling the
 * main looper on every round. succeeded() reads one task's success flag back out of the report's
 * JSON.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.report.ProbeReport;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.tasks.TaskQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Runs probe tasks on a TaskQueue as the SDK does, idling the main looper (Volley delivers there). */
public final class ProbeRun {
    private ProbeRun() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fresh settings on each call; the 20000 ms task timeout is below the 30000 ms that run()
     * allows the whole queue.
     */
    static ProbeSettings settings() {
        ProbeSettings settings = new ProbeSettings();
        settings.setUsername("probe-test");
        settings.setTaskTimeoutMs(20000);
        return settings;
    }

    /** Runs the tasks in order on one queue and returns the queue's report once all have run. */
    static ProbeReport run(BaseTask... tasks) {
        TaskQueue queue = new TaskQueue(context(), "ProbeTest");
        ProbeReport report = new ProbeReport("probe-test");
        queue.setReport(report);
        AtomicBoolean done = new AtomicBoolean();
        queue.setListener(new TaskQueue.Listener() {
            @Override
            public void onProgress(int finished, int total) {
            }

            @Override
            public void onFinished() {
                done.set(true);
            }
        });
        for (BaseTask task : tasks) {
            queue.add(task);
        }
        queue.start();
        // Polls rather than blocks, so the main looper keeps running; a queue still unfinished
        // after 30000 ms fails the test instead of returning a partial report.
        if (!waitFor(done::get, 30000)) {
            throw new AssertionError("queue did not finish");
        }
        return report;
    }

    /** Waits until condition holds, idling the main looper meanwhile; false on timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The condition is tested before the deadline, so one that already holds returns true even
        // with a timeout of 0.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** The success flag the report holds for the task of that name. */
    static boolean succeeded(ProbeReport report, String task) throws Exception {
        // Returns the flag of the first entry whose task name matches; a name absent from the
        // report fails the test.
        JSONArray tasks = report.toJson().getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject result = tasks.getJSONObject(i);
            if (result.getString("task").equals(task)) {
                return result.getBoolean("success");
            }
        }
        throw new AssertionError(task + " not in the report");
    }
}
