/*
 * Tests the UDP port check task and the UDP session timeout check task against a SessionServer on
 * loopback, each task run alone on its own TaskQueue. setUp points fresh settings at the server
 * and builds a config with check points at 0, 1 and 2 seconds. Each test then adjusts the config
 * or the server before building its task. tearDown always stops the server.
 */
package com.garnolix.androidsdk.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.tasks.TaskQueue;
import com.garnolix.stubs.SessionServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** UDP port check and UDP session timeout check against the stand-in session server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UdpSessionTasksTest {

    private Context context;
    private SessionServer server;
    private ProbeSettings settings;
    private ProbeConfig config;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new SessionServer();
        settings = new ProbeSettings();
        settings.setSessionServerHost(server.getHost());
        settings.setSessionServerPort(server.getPort());
        config = new ProbeConfig();
        // check points 0, 1 and 2 seconds
        config.setUdpSessionMaxDuration(2000);
        config.setUdpSessionDenseWindow(3);
        config.setUdpSessionDenseInterval(1);
        config.setUdpSessionSparseInterval(100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the task as a TaskQueue runs it and returns its report entry. */
    private JSONObject run(BaseTask task) throws Exception {
        // Counted down once by onFinished; this thread blocks on it without idling the main
        // looper, unlike ProbeRun.run.
        final CountDownLatch done = new CountDownLatch(1);
        TaskQueue queue = new TaskQueue(context, "test");
        queue.add(task);
        queue.setListener(new TaskQueue.Listener() {
            @Override
            public void onProgress(int finished, int total) {
            }

            @Override
            public void onFinished() {
                done.countDown();
            }
        });
        queue.start();
        assertTrue("the task to finish", done.await(30, TimeUnit.SECONDS));
        // Read from the task's own report, as no report is set on this queue; exactly one entry
        // means the task recorded its outcome once.
        JSONArray tasks = task.getReport().toJson().getJSONArray("tasks");
        assertEquals(1, tasks.length());
        return tasks.getJSONObject(0);
    }

    private static int freeUdpPort() throws Exception {
        // Binding port 0 makes the system pick a free loopback port; the socket closes when the
        // try ends, so the port is returned unbound.
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void portCheckReportsAnOpenAndAClosedPortOnceEachAndEndsAtItsTimeout() throws Exception {
        int open = freeUdpPort();
        int closed = freeUdpPort();
        // dropPort makes the server treat this port as closed, so of the two ports checked exactly
        // one should come back open.
        server.dropPort(closed);
        config.setUdpPorts(Arrays.asList(open, closed));
        config.setUdpPortCheckTimeout(2500);
        UdpPortCheckTask task = new UdpPortCheckTask(context, settings, config);

        long start = System.currentTimeMillis();
        JSONObject outcome = run(task);

        // the closed port was retried until PortCheckTimeout ended the waiting
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertTrue(task.timeUp);
        assertTrue(outcome.getBoolean("success"));
        // Results come in the order given to setUdpPorts, the open port first.
        JSONArray results = (JSONArray) task.getReport().getResult("udpPortCheck");
        assertEquals(2, results.length());
        assertEquals(open, results.getJSONObject(0).getInt("port"));
        assertTrue(results.getJSONObject(0).getBoolean("open"));
        assertEquals(closed, results.getJSONObject(1).getInt("port"));
        assertFalse(results.getJSONObject(1).getBoolean("open"));
        // The server's own results may still arrive after the task ends, so poll up to 2000 ms in
        // 20 ms steps; each entry is the port and its state, so port 50000 left open gives "50000
        // open".
        long end = System.currentTimeMillis() + 2000;
        while (server.getResults().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(open + " open", closed + " closed"), server.getResults());
    }

    @Test
    public void sessionTimeoutCheckRecordsEachAnsweredCheckPoint() throws Exception {
        UdpSessionTimeoutCheckTask task = new UdpSessionTimeoutCheckTask(context, settings, config);

        JSONObject outcome = run(task);

        assertTrue(outcome.getBoolean("success"));
        // With the server answering throughout, all three check points are sent,
        // lastAnsweredCheckPoint is the last one, 2, and missedCheckPoint -1 means none was
        // missed.
        assertEquals(3, task.checkCount);
        assertTrue(task.stopped);
        JSONObject result = (JSONObject) task.getReport().getResult("udpSessionTimeout");
        assertEquals("[0,1,2]", result.getJSONArray("checkPoints").toString());
        assertEquals(2, result.getInt("lastAnsweredCheckPoint"));
        assertEquals(-1, result.getInt("missedCheckPoint"));
        assertEquals("[\"127.0.0.1\"]", result.getJSONArray("hosts").toString());
    }

    @Test
    public void aSessionTheServerStopsAnsweringEndsAtTheFirstMissedCheckPoint() throws Exception {
        // A 1500 ms session lifetime outlasts the check points at 0 and 1 s but not the one at 2
        // s: two checks, last answered 1, first missed 2, and a missed check point still counts as
        // success.
        server.setSessionLifetimeMs(1500);
        UdpSessionTimeoutCheckTask task = new UdpSessionTimeoutCheckTask(context, settings, config);

        JSONObject outcome = run(task);

        assertTrue(outcome.getBoolean("success"));
        assertEquals(2, task.checkCount);
        JSONObject result = (JSONObject) task.getReport().getResult("udpSessionTimeout");
        assertEquals(1, result.getInt("lastAnsweredCheckPoint"));
        assertEquals(2, result.getInt("missedCheckPoint"));
    }

    @Test
    public void withoutAReachableSessionServerTheSessionTasksFail() throws Exception {
        // Stopped before either task runs; the port check still aims at the old host and port and
        // must fail, then a null host must fail the session check as well.
        server.stop();
        config.setUdpPorts(Arrays.asList(freeUdpPort()));

        assertFalse(run(new UdpPortCheckTask(context, settings, config)).getBoolean("success"));

        settings.setSessionServerHost(null);
        assertFalse(run(new UdpSessionTimeoutCheckTask(context, settings, config)).getBoolean("success"));
    }
}
