package com.garnolix.androidsdk.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.evderen.stubs.RouterServer;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.helpers.BroadcastProbe;
import com.garnolix.androidsdk.report.ProbeReport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * SSDP and WAN SOAP counters without usable answers, broadcast discovery and HNAP, against
 * the stand-in router on loopback (127.0.0.2, apart from the device's 127.0.0.1); the analysis
 * test (GarnoLixApiTest) runs them and ARP, HTTP device discovery and UPnP port mappings as the SDK
 * joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LanProbesTest {

    private RouterServer router;
    /**
     * Bound to an ephemeral loopback port but never read, so anything sent there gets no reply.
     */
    private DatagramSocket silent;

    @Before
    public void setUp() throws Exception {
        router = new RouterServer("127.0.0.2", "admin", "secret").start();
        silent = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        System.setProperty("garnolix.ssdp.group", router.ssdpAddress());
        System.setProperty("garnolix.broadcast.address", router.host());
    }

    @After
    public void tearDown() {
        router.stop();
        silent.close();
        System.clearProperty("garnolix.ssdp.group");
        System.clearProperty("garnolix.broadcast.address");
    }

    @Test
    public void withoutUsableAnswersTheSsdpAndWanTasksStillEndWithNothingFiled() throws Exception {
        // the router answers the SOAP queries with errors: the counters stay out of the report
        router.setFailSoap(true);
        // The SSDP task runs before the WAN task in the same call, and the WAN task is handed the
        // SSDP task to read its results.
        SsdpDiscoveryTask ssdp = new SsdpDiscoveryTask(ProbeRun.context(), ProbeRun.settings(), new ProbeConfig());
        ProbeReport failed = ProbeRun.run(ssdp,
                new WanSoapTask(ProbeRun.context(), ProbeRun.settings(), new ProbeConfig(), ssdp, router.host()));
        // The first SSDP result points at the router's description document, so the failure comes
        // from the SOAP answers alone.
        assertEquals(router.descriptionUrl(), ssdp.getSsdpResults().get(0).location);
        assertTrue(ProbeRun.succeeded(failed, "WANSOAPTask"));
        // The task still counts as succeeded; with no counters, the byte count reads -1 and no
        // packet count is filed.
        assertEquals(-1, failed.getWanBytesSent());
        assertNull(failed.getResult("wanPacketsSent"));
        // a task that finds no control URL ends at once, and its request queue's threads end with it
        int before = volleyThreads();
        ProbeRun.run(new WanSoapTask(ProbeRun.context(), ProbeRun.settings(), new ProbeConfig(), ssdp, "127.0.0.9"));
        // The thread count must return to its earlier value within 5 s, showing that this task's
        // dispatchers stopped.
        assertTrue(ProbeRun.waitFor(() -> volleyThreads() == before, 5000));

        // nobody answers at the group address: the search ends empty after the listen timeout
        System.setProperty("garnolix.ssdp.group", "127.0.0.1:" + silent.getLocalPort());
        SsdpDiscoveryTask silentSearch = new SsdpDiscoveryTask(ProbeRun.context(), ProbeRun.settings(), new ProbeConfig());
        assertTrue(ProbeRun.succeeded(ProbeRun.run(silentSearch), "SSDPDiscoveryTask"));
        // Success with an empty list: no answer is not a failure.
        assertTrue(silentSearch.getSsdpResults().isEmpty());
    }

    /**
     * Counts live Volley dispatcher threads by type among all threads the JVM reports.
     */
    private static int volleyThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                count++;
            }
        }
        return count;
    }

    /**
     * Both targets share these settings and differ only in port; two packets per target give the
     * router two searches to answer.
     */
    private static ProbeConfig.ProbeTarget target(int port) {
        ProbeConfig.ProbeTarget target = new ProbeConfig.ProbeTarget();
        target.port = port;
        target.sendResponseIPMatch = true;
        target.timeout = 700;
        target.st = "upnp:rootdevice";
        target.mx = "1";
        target.packetCount = 2;
        target.sendDelay = 50;
        return target;
    }

    @Test
    public void broadcastDiscoveryKeepsOneReplyPerDeviceAndNoneFromASilentPort() throws Exception {
        ProbeConfig config = new ProbeConfig();
        config.setBroadcastTargets(Arrays.asList(target(router.ssdpPort()), target(silent.getLocalPort())));
        BroadcastDiscoveryTask task = new BroadcastDiscoveryTask(ProbeRun.context(), ProbeRun.settings(), config);
        ProbeReport report = ProbeRun.run(task);

        assertTrue(ProbeRun.succeeded(report, "BroadcastDiscoveryTask"));
        // The router got two packets and the silent port none, yet only one result is kept, from
        // 127.0.0.2.
        assertEquals(1, task.getResults().size());
        BroadcastProbe.BroadcastResult result = task.getResults().iterator().next();
        assertEquals("127.0.0.2", result.address);
        assertTrue(result.response.contains("LOCATION: " + router.descriptionUrl()));
        // The report files the same single reply under broadcastDiscovery.
        assertEquals(1, ((JSONArray) report.getResult("broadcastDiscovery")).length());
    }

    @Test
    public void hnapReadsDeviceSettingsAndFailsOnARefusedLogin() throws Exception {
        ProbeConfig config = new ProbeConfig();
        config.setHnapPort(router.httpPort());
        config.setHnapUsername("admin");
        config.setHnapPassword("secret");
        config.setHnapTimeout(2000);
        ProbeReport report = ProbeRun.run(
                new HnapInformationTask(ProbeRun.context(), ProbeRun.settings(), config, router.host()));
        // With the right password the task succeeds and files the router's model and vendor under
        // hnap.
        assertTrue(ProbeRun.succeeded(report, "HNAPInformationTask"));
        JSONObject info = (JSONObject) report.getResult("hnap");
        assertNotNull(info);
        assertEquals("SR-1", info.getString("ModelName"));
        assertEquals("StandIn", info.getString("VendorName"));

        config.setHnapPassword("wrong");
        ProbeReport refused = ProbeRun.run(
                new HnapInformationTask(ProbeRun.context(), ProbeRun.settings(), config, router.host()));
        // A refused login fails the task and files no hnap result at all.
        assertFalse(ProbeRun.succeeded(refused, "HNAPInformationTask"));
        assertNull(refused.getResult("hnap"));
    }
}
