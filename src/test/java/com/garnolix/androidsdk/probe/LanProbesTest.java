package com.garnolix.androidsdk.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evderen.stubs.RouterServer;
import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.helpers.ArpDiscoveryHelper;
import com.garnolix.androidsdk.helpers.BroadcastProbe;
import com.garnolix.androidsdk.helpers.HttpDiscoveryClient;
import com.garnolix.androidsdk.helpers.SsdpQuery;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Issue 16: SSDP, ARP, HTTP device and broadcast discovery, HNAP, WAN SOAP counters and UPnP port
 * mappings, against the stand-in router on loopback (127.0.0.2, apart from the device's 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LanProbesTest {

    private RouterServer router;
    private DatagramSocket silent;

    @Before
    public void setUp() throws Exception {
        router = new RouterServer("127.0.0.2", "admin", "secret").start()
                .addPortMapping(8080, 80).addPortMapping(2222, 22);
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

    private static List<SsdpQuery.SsdpResult> ssdp(String searchTarget) {
        AtomicReference<List<SsdpQuery.SsdpResult>> results = new AtomicReference<>();
        new SsdpQuery(ProbeRun.context(), null, 500, 3000, searchTarget,
                new GarnoLixCallback<List<SsdpQuery.SsdpResult>>() {
                    @Override
                    public void onResponse(List<SsdpQuery.SsdpResult> response) {
                        results.set(response);
                    }
                }).start();
        assertTrue(ProbeRun.waitFor(() -> results.get() != null, 10000));
        return results.get();
    }

    @Test
    public void ssdpFindsTheRouterWithItsDescriptionAndNothingWithoutReply() {
        List<SsdpQuery.SsdpResult> results = ssdp("upnp:rootdevice");
        assertEquals(1, results.size());
        assertEquals(router.descriptionUrl(), results.get(0).location);
        assertTrue(results.get(0).xml.contains("WANCommonInterfaceConfig"));
        assertNull(results.get(0).lastError);

        // nobody answers at the group address: the search ends empty after the listen timeout
        System.setProperty("garnolix.ssdp.group", "127.0.0.1:" + silent.getLocalPort());
        assertTrue(ssdp("upnp:rootdevice").isEmpty());
    }

    @Test
    public void wanSoapCountersAndPortMappingsComeFromTheRouterFoundBySsdp() throws Exception {
        List<SsdpQuery.SsdpResult> found = ssdp("ssdp:all");
        TrafficMonitor monitor = () -> found;
        ProbeConfig config = new ProbeConfig();
        ProbeReport report = ProbeRun.run(
                new WanSoapTask(ProbeRun.context(), ProbeRun.settings(), config, monitor, router.host()),
                new UpnpDeviceTask(ProbeRun.context(), ProbeRun.settings(), monitor));

        assertTrue(ProbeRun.succeeded(report, "WANSOAPTask"));
        assertTrue(report.getWanBytesSent() > 0);
        assertTrue(report.getWanBytesReceived() > 0);
        assertTrue(report.getWanBytesSentUptime() >= 0);
        assertTrue(((Number) report.getResult("wanPacketsSent")).longValue() > 0);
        assertTrue(((Number) report.getResult("wanPacketsReceived")).longValue() > 0);

        assertTrue(ProbeRun.succeeded(report, "UPnPDeviceTask"));
        JSONObject entry = ((JSONArray) report.getResult("upnpPortMappings")).getJSONObject(0);
        assertEquals("[8080,2222]", entry.getJSONArray("mappings").toString());

        // error answers leave the counters out, and the task still ends
        router.setFailSoap(true);
        ProbeReport failed = ProbeRun.run(
                new WanSoapTask(ProbeRun.context(), ProbeRun.settings(), config, monitor, router.host()));
        assertTrue(ProbeRun.succeeded(failed, "WANSOAPTask"));
        assertEquals(-1, failed.getWanBytesSent());
        assertNull(failed.getResult("wanPacketsSent"));
    }

    @Test
    public void arpAndHttpDiscoveryFindTheRouterOnTheLoopbackSubnet() throws Exception {
        AtomicReference<Map<String, String>> arp = new AtomicReference<>();
        new ArpDiscoveryHelper("127.0.0.1", 300, 0, new GarnoLixCallback<Map<String, String>>() {
            @Override
            public void onResponse(Map<String, String> response) {
                arp.set(new HashMap<>(response));
            }
        }).start();
        assertTrue(ProbeRun.waitFor(() -> arp.get() != null, 30000));
        assertTrue(arp.get().containsKey("127.0.0.2"));
        assertFalse(arp.get().containsKey("127.0.0.1"));

        // the sweep's subnet only: the host's own ARP table may name LAN neighbours
        Map<String, String> subnetHosts = new HashMap<>();
        for (Map.Entry<String, String> e : arp.get().entrySet()) {
            if (e.getKey().startsWith("127.0.0.")) {
                subnetHosts.put(e.getKey(), e.getValue());
            }
        }
        ProbeConfig config = new ProbeConfig();
        config.setHttpDiscoveryPorts(Arrays.asList(router.httpPort()));
        config.setHttpDiscoveryTimeout(1000);
        HttpDeviceDiscoveryTask task = new HttpDeviceDiscoveryTask(ProbeRun.context(), ProbeRun.settings(),
                config, "127.0.0.1", () -> subnetHosts);
        ProbeReport report = ProbeRun.run(task);

        assertTrue(ProbeRun.succeeded(report, "HTTPDeviceDiscoveryTask"));
        assertEquals(1, task.results.size());
        HttpDiscoveryClient.DiscoveredDevice device = task.results.get(0);
        assertEquals("127.0.0.2", device.host);
        assertEquals(200, device.status);
        assertEquals("StandIn Router", device.title);
        assertEquals(1, ((JSONArray) report.getResult("httpDevices")).length());
    }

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
        assertEquals(1, task.getResults().size());
        BroadcastProbe.BroadcastResult result = task.getResults().iterator().next();
        assertEquals("127.0.0.2", result.address);
        assertTrue(result.response.contains("LOCATION: " + router.descriptionUrl()));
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
        assertTrue(ProbeRun.succeeded(report, "HNAPInformationTask"));
        JSONObject info = (JSONObject) report.getResult("hnap");
        assertNotNull(info);
        assertEquals("SR-1", info.getString("ModelName"));
        assertEquals("StandIn", info.getString("VendorName"));

        config.setHnapPassword("wrong");
        ProbeReport refused = ProbeRun.run(
                new HnapInformationTask(ProbeRun.context(), ProbeRun.settings(), config, router.host()));
        assertFalse(ProbeRun.succeeded(refused, "HNAPInformationTask"));
        assertNull(refused.getResult("hnap"));
    }
}
