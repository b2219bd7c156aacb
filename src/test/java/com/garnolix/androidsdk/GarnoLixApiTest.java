/*
 * Tests the entry points that start an analysis: runAnalysis with its network, battery and licence
 * checks, startAnalysis with an explicit probe config, and the worker-side analyzer. setUp clears
 * the private static singleton by reflection, starts a LicenceService whose URL goes into a system
 * property, and makes the active network validated Wi-Fi through Robolectric shadows.
 * RecordingHandler records every callback in order and lets awaitEnd return once an ending
 * callback arrives. One test runs ten probe tasks against loopback servers and checks the stored
 * report; another checks that each early ending comes alone, and that a second run during an
 * active one is refused.
 */
package com.garnolix.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import androidx.work.ListenableWorker;

import com.evderen.stubs.RouterServer;
import com.evderen.stubs.TargetListServer;
import com.evderen.tools.networkanalyzer.analyer.NetworkAnalyzer;
import com.evderen.tools.networkanalyzer.analyer.NetworkAnalyzerBuilder;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.probe.NetworkProbesTest;
import com.garnolix.androidsdk.probe.ProbeRun;
import com.garnolix.stubs.LicenceService;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** GarnoLixApi.runAnalysis: its checks, the licence check, and the analysis behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GarnoLixApiTest {

    /**
     * Callbacks after which a run has ended; onAnalysisComplete is not one, so a full run is
     * awaited until onDataPersisted.
     */
    private static final List<String> ENDINGS = Arrays.asList("onDataPersisted",
            "onErrorAnalysisAlreadyRunning", "onErrorNoWifi", "onErrorNoInternetConnection",
            "onErrorInvalidApiKey", "onWarningBatterySaverOn");

    private Context context;
    private LicenceService licence;

    @Before
    public void setUp() throws Exception {
        // Clears the static instance so no instance built in an earlier test, with another licence
        // URL, carries over.
        setInstance(null);
        context = RuntimeEnvironment.getApplication();
        licence = new LicenceService();
        // The property is set before any instance exists, so every instance built in this test is
        // created while it points at this test's LicenceService.
        System.setProperty(GarnoLixApi.LICENCE_URL_PROPERTY, licence.getUrl());
        // Default state for every test: active Wi-Fi with INTERNET and VALIDATED; tests switch it
        // through connect.
        connect(ConnectivityManager.TYPE_WIFI, true);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(GarnoLixApi.LICENCE_URL_PROPERTY);
        licence.stop();
        // Cleared again so the instance bound to this test's stopped licence server does not leak
        // into the next test class.
        setInstance(null);
    }

    /**
     * The field is private and static, so it is reached by reflection and set with a null target.
     */
    private static void setInstance(GarnoLixApi api) throws Exception {
        Field instance = GarnoLixApi.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, api);
    }

    /** The active network: Wi-Fi or mobile, with or without validated internet. */
    static void connect(int type, boolean internet) {
        // Sets both the legacy NetworkInfo and the NetworkCapabilities of the active network; with
        // internet false only the transport type is added, so the network is neither INTERNET nor
        // VALIDATED.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(type == ConnectivityManager.TYPE_WIFI
                ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Capabilities are attached to whatever getActiveNetwork returns, the network whose info
        // was just set.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Records the callbacks by name; an ending callback releases awaitEnd. */
    static class RecordingHandler implements GarnoLixAnalysisHandler {
        /**
         * Synchronized because callbacks may be recorded from another thread while awaitEnd copies
         * the list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * A count of one: the first ending releases it, and any later ending is still recorded but
         * changes nothing here.
         */
        private final CountDownLatch ended = new CountDownLatch(1);

        private void record(String call) {
            calls.add(call);
            if (ENDINGS.contains(call)) {
                ended.countDown();
            }
        }

        /** The calls once the run has ended, with a moment for any further callback to show. */
        List<String> awaitEnd() throws InterruptedException {
            // Waits up to 60 s for an ending; the 300 ms pause then lets any stray later callback
            // land in the list, so the tests' exact-list assertions catch it.
            assertTrue("an ending callback", ProbeRun.waitFor(() -> ended.getCount() == 0, 60000));
            Thread.sleep(300);
            // Returns a copy, so callbacks recorded after this point do not change the list being
            // asserted.
            return new ArrayList<>(calls);
        }

        @Override public void onAnalysisStarted() { record("onAnalysisStarted"); }
        /**
         * Only the progress value is recorded, so the expected list can spell out 0.1 through 1.0;
         * the seconds argument is ignored.
         */
        @Override public void onAnalysisProgress(float progress, int seconds) { record("onAnalysisProgress " + progress); }
        @Override public void onAnalysisComplete() { record("onAnalysisComplete"); }
        @Override public void onDataPersisted() { record("onDataPersisted"); }
        @Override public void onErrorAnalysisAlreadyRunning() { record("onErrorAnalysisAlreadyRunning"); }
        @Override public void onErrorNoWifi() { record("onErrorNoWifi"); }
        @Override public void onErrorNoInternetConnection() { record("onErrorNoInternetConnection"); }
        @Override public void onErrorInvalidApiKey() { record("onErrorInvalidApiKey"); }
        @Override public void onWarningBatterySaverOn() { record("onWarningBatterySaverOn"); }
        @Override public boolean onMissingLocationPermission() { record("onMissingLocationPermission"); return false; }
        @Override public boolean onLocationServicesDisabled() { record("onLocationServicesDisabled"); return false; }
    }

    /**
     * Binds an ephemeral UDP port on loopback and closes it, returning a port number that was free
     * at that moment.
     */
    private static int freeUdpPort() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0))) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void theAppsAnalysisEndsInTheInvalidKeyResultThroughTheWorkerHandler() throws Exception {
        final NetworkAnalyzer analyzer = new NetworkAnalyzerBuilder(context).setLogging(true).build$app_productionRelease();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // runAnalysis is a suspend function, so runBlocking drives it on its own single
            // thread; get gives up after 30 s with a TimeoutException.
            Object result = executor.submit(() -> BuildersKt.runBlocking(
                    EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> analyzer.runAnalysis(continuation))).get(30, TimeUnit.SECONDS);

            // The worker path ends in a failure result with the key used in these tests.
            assertEquals(ListenableWorker.Result.failure(), result);
        } finally {
            executor.shutdownNow();
        }
        List<String> requests = licence.getRequests();
        assertEquals(1, requests.size());
        // Exactly one request: its text starts with "POST " (five characters), and the rest parses
        // as JSON whose apiKey is the key the analyzer sent.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST ")
                && new JSONObject(requests.get(0).substring(5)).getString("apiKey").equals("YOUR_GARNOLIX_API_KEY"));
    }

    @Test
    public void behindTheCheckARunOverLoopbackTargetsEndsInDataPersistedWithAStoredReport() throws Exception {
        SessionServer sessionServer = new SessionServer();
        // the device is 127.0.0.1 on Wi-Fi, its gateway the router at 127.0.0.2
        RouterServer router = new RouterServer("127.0.0.2", "admin", "secret").start().addPortMapping(8080, 80);
        TargetListServer targetList = new TargetListServer("user", "pw", Collections.singletonMap("1", "127.0.0.3"),
                Collections.singletonMap("router", "127.0.0.2")).start();
        // SSDP searches go to the router's address instead of the usual multicast group.
        System.setProperty("garnolix.ssdp.group", router.ssdpAddress());
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(wifiInfo);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo holds the address little-endian: 127 in the low byte and 2 in the high byte
        // give 33554559, read back as 127.0.0.2.
        dhcp.gateway = 127 | (2 << 24);
        shadowOf(wifi).setDhcpInfo(dhcp);
        try {
            ProbeSettings settings = new ProbeSettings();
            settings.setUsername("loopback-user");
            settings.setSessionServerHost(sessionServer.getHost());
            settings.setSessionServerPort(sessionServer.getPort());
            ProbeConfig config = new ProbeConfig();
            // Ten tasks, matching the ten progress steps and the ten task entries asserted in the
            // report.
            config.setEnabledTasks(Arrays.asList("DNSLookupTask", "TracerouteTask", "UDPPortCheckTask",
                    "DynamicPingBlasterTargetResolverTask", "PingBlasterTask", "ARPDiscoveryTask",
                    "HTTPDeviceDiscoveryTask", "SSDPDiscoveryTask", "WANSOAPTask", "UPnPDeviceTask"));
            config.setDnsLookupHosts(Arrays.asList("localhost"));
            int port = freeUdpPort();
            config.setUdpPorts(Arrays.asList(port));
            // The correct password lets the login step succeed, so the resolver yields the target
            // 127.0.0.3.
            config.setDynamicPingBlasterTargets(NetworkProbesTest.targetChain(targetList.baseUrl(), "pw"));
            config.setHostListUrl(targetList.baseUrl() + "/hosts");
            // Short ARP and SSDP timeouts keep the sweep and the listen brief on loopback.
            config.setArpTimeout(300);
            // HTTP discovery probes only the router's port, so exactly one device page is found.
            config.setHttpDiscoveryPorts(Arrays.asList(router.httpPort()));
            config.setSsdpTimeout(1000);
            RecordingHandler handler = new RecordingHandler();

            // startAnalysis takes the config and settings directly; the empty licence request list
            // asserted at the end shows this path sends no licence request.
            GarnoLixApi.getInstance(context, "YOUR_GARNOLIX_API_KEY").startAnalysis(handler, config, settings);

            List<String> expected = new ArrayList<>(Arrays.asList("onAnalysisStarted"));
            // One progress step per task: done / 10f gives 0.1 for the first and 1.0 after the
            // tenth.
            for (int done = 1; done <= 10; done++) {
                expected.add("onAnalysisProgress " + done / 10f);
            }
            expected.addAll(Arrays.asList("onAnalysisComplete", "onDataPersisted"));
            assertEquals(expected, handler.awaitEnd());
            JSONObject report = null;
            // Reads every stored report under files/garnolix/reports and keeps the one whose
            // username matches the settings; if several match, the last one read wins.
            for (File file : new File(context.getFilesDir(), "garnolix/reports").listFiles()) {
                JSONObject stored = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                if (stored.getString("username").equals("loopback-user")) {
                    report = stored;
                }
            }
            JSONArray tasks = report.getJSONArray("tasks");
            assertEquals(10, tasks.length());
            for (int i = 0; i < tasks.length(); i++) {
                assertTrue(tasks.getJSONObject(i).toString(), tasks.getJSONObject(i).getBoolean("success"));
            }
            JSONObject results = report.getJSONObject("results");
            JSONObject portResult = results.getJSONArray("udpPortCheck").getJSONObject(0);
            // This port was not passed to dropPort on the session server, unlike in the last test,
            // and is reported open.
            assertEquals(port, portResult.getInt("port"));
            assertTrue(portResult.getBoolean("open"));

            // the resolved target and the host list's host, five pings each, all answered
            JSONObject latencies = results.getJSONObject("pingBlaster");
            assertEquals(2, latencies.length());
            for (String host : Arrays.asList("127.0.0.3", "127.0.0.2")) {
                assertEquals(5, latencies.getJSONArray(host).length());
                for (int i = 0; i < 5; i++) {
                    // Each of the five pings to each host must be answered in under 1000.
                    assertTrue(latencies.toString(), latencies.getJSONArray(host).getInt(i) < 1000);
                }
            }
            // the sweep finds the router and skips the device's own address; the router's page is found
            assertTrue(results.getJSONObject("arpHosts").has("127.0.0.2"));
            assertFalse(results.getJSONObject("arpHosts").has("127.0.0.1"));
            assertEquals(1, results.getJSONArray("httpDevices").length());
            JSONObject device = results.getJSONArray("httpDevices").getJSONObject(0);
            assertEquals("127.0.0.2", device.getString("host"));
            assertEquals("StandIn Router", device.getString("title"));
            // the gateway found by SSDP gives its WAN counters and port mappings
            assertTrue(report.getJSONObject("wan").getLong("bytesSent") > 0);
            assertTrue(report.getJSONObject("wan").getLong("bytesReceived") > 0);
            assertTrue(results.getLong("wanPacketsReceived") > 0);
            assertEquals("[8080]", results.getJSONArray("upnpPortMappings").getJSONObject(0)
                    .getJSONArray("mappings").toString());
            assertTrue(licence.getRequests().isEmpty());
        } finally {
            // Cleared first so later SSDP searches in the JVM no longer go to this router.
            System.clearProperty("garnolix.ssdp.group");
            targetList.stop();
            router.stop();
            sessionServer.stop();
        }
    }

    @Test
    public void theOtherEndingCallbacksEachComeOnce() throws Exception {
        // The same instance serves every case below, so each check must pass or fail on the
        // current state alone.
        GarnoLixApi api = GarnoLixApi.getInstance(context, "YOUR_GARNOLIX_API_KEY");

        // A mobile network with internet ends in onErrorNoWifi alone, before any start or progress
        // callback.
        connect(ConnectivityManager.TYPE_MOBILE, true);
        RecordingHandler noWifi = new RecordingHandler();
        api.runAnalysis(noWifi);
        assertEquals(Arrays.asList("onErrorNoWifi"), noWifi.awaitEnd());

        // Wi-Fi without INTERNET and VALIDATED ends in onErrorNoInternetConnection alone.
        connect(ConnectivityManager.TYPE_WIFI, false);
        RecordingHandler noInternet = new RecordingHandler();
        api.runAnalysis(noInternet);
        assertEquals(Arrays.asList("onErrorNoInternetConnection"), noInternet.awaitEnd());

        connect(ConnectivityManager.TYPE_WIFI, true);
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        // The battery warning comes only when the check is switched on and power save mode is set;
        // it ends the run alone.
        api.setCheckForBatterySaver(true);
        RecordingHandler batterySaver = new RecordingHandler();
        api.runAnalysis(batterySaver);
        assertEquals(Arrays.asList("onWarningBatterySaverOn"), batterySaver.awaitEnd());
        // None of the three early endings reached the licence service.
        assertTrue(licence.getRequests().isEmpty());

        // a run while one is active: the first, behind the check, waits on a port nobody answers
        SessionServer sessionServer = new SessionServer();
        try {
            ProbeSettings settings = new ProbeSettings();
            settings.setSessionServerHost(sessionServer.getHost());
            settings.setSessionServerPort(sessionServer.getPort());
            ProbeConfig config = new ProbeConfig();
            config.setEnabledTasks(Arrays.asList("UDPPortCheckTask"));
            int port = freeUdpPort();
            // With the port dropped, the UDP check waits out its 1500 timeout, keeping the first
            // run active while the second is started.
            sessionServer.dropPort(port);
            config.setUdpPorts(Arrays.asList(port));
            config.setUdpPortCheckTimeout(1500);
            RecordingHandler first = new RecordingHandler();
            api.startAnalysis(first, config, settings);

            RecordingHandler second = new RecordingHandler();
            // The second call finds the first still running and gets only
            // onErrorAnalysisAlreadyRunning.
            api.runAnalysis(second);
            assertEquals(Arrays.asList("onErrorAnalysisAlreadyRunning"), second.awaitEnd());

            List<String> firstCalls = first.awaitEnd();
            assertEquals("onDataPersisted", firstCalls.get(firstCalls.size() - 1));
            // The refused second call does not disturb the first: it still ends with exactly one
            // onDataPersisted, as its last callback.
            assertEquals(1, Collections.frequency(firstCalls, "onDataPersisted"));
        } finally {
            sessionServer.stop();
        }
        // runAnalysis refused for an active run makes no licence request either.
        assertTrue(licence.getRequests().isEmpty());
    }
}
