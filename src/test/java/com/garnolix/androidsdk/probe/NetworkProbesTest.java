/*
 * Runs the DNS, connectivity, traceroute, latency, target-resolver and host-list probes one at a
 * time against loopback and small local servers, then checks the ProbeReport or the values handed
 * to callbacks. Tasks go through ProbeRun.run; latency uses PingLauncher.dispatchProbe, whose last
 * callback hands over a PingTask that the test must start itself. targetChain builds the
 * two-request login-then-targets chain and is also used by GarnoLixApiTest. Network state for the
 * TCP latency check is built from Robolectric shadows.
 */
package com.garnolix.androidsdk.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.util.Pair;

import com.evderen.stubs.DnsServer;
import com.evderen.stubs.RouterServer;
import com.evderen.stubs.TargetListServer;
import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.helpers.HostListLoader;
import com.garnolix.androidsdk.helpers.PingLauncher;
import com.garnolix.androidsdk.helpers.PingTask;
import com.garnolix.androidsdk.report.ProbeReport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * DNS lookup and query, connectivity check, traceroute, latency, dynamic ping targets
 * and the host list, each against loopback and the stand-ins in stubs/servers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class NetworkProbesTest {

    @Test
    public void dnsLookupResolvesLocalhostAndNoHostsSucceedsAtOnce() throws Exception {
        ProbeConfig config = new ProbeConfig();
        config.setDnsLookupHosts(Collections.singletonList("localhost"));
        ProbeReport report = ProbeRun.run(new DnsLookupTask(ProbeRun.context(), ProbeRun.settings(), config));

        assertTrue(ProbeRun.succeeded(report, "DNSLookupTask"));
        JSONArray addresses = ((JSONObject) report.getResult("dnsLookup")).getJSONArray("localhost");
        // Either loopback form passes, as localhost may resolve to IPv4, IPv6 or both.
        assertTrue(addresses.toString(), addresses.toString().contains("127.0.0.1")
                || addresses.toString().contains("0:0:0:0:0:0:0:1"));

        // With no hosts configured the task succeeds and files no dnsLookup result at all, not an
        // empty object.
        ProbeReport empty = ProbeRun.run(new DnsLookupTask(ProbeRun.context(), ProbeRun.settings(), new ProbeConfig()));
        assertTrue(ProbeRun.succeeded(empty, "DNSLookupTask"));
        assertEquals(null, empty.getResult("dnsLookup"));
    }

    @Test
    public void dnsQueryRecordsAnswersWrongAnswersAndTimeouts() throws Exception {
        Map<String, String> records = new LinkedHashMap<>();
        records.put("router.test", "192.0.2.7");
        DnsServer dns = new DnsServer(records).start();
        // a server that never answers
        DatagramSocket silent = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        try {
            ProbeConfig config = new ProbeConfig();
            // The 500 timeout bounds the wait on the silent socket.
            config.setDnsQueryTimeout(500);
            // Four cases: the expected answer, a wrong expectation for the same name, an unknown
            // name, and a server that never answers.
            config.setDnsQueryTargets(Arrays.asList(
                    new ProbeConfig.DnsQueryTarget(dns.address(), "router.test", "192.0.2.7"),
                    new ProbeConfig.DnsQueryTarget(dns.address(), "router.test", "192.0.2.99"),
                    new ProbeConfig.DnsQueryTarget(dns.address(), "unknown.test", "192.0.2.8"),
                    new ProbeConfig.DnsQueryTarget("127.0.0.1:" + silent.getLocalPort(), "router.test", "192.0.2.7")));
            ProbeReport report = ProbeRun.run(new DnsQueryTask(ProbeRun.context(), ProbeRun.settings(), config));

            assertTrue(ProbeRun.succeeded(report, "DNSQueryTask"));
            JSONArray queries = (JSONArray) report.getResult("dnsQuery");
            assertEquals(4, queries.length());
            assertEquals("[\"192.0.2.7\"]", queries.getJSONObject(0).getJSONArray("actualResults").toString());
            // the wrong answer stays visible beside what was expected
            assertEquals("192.0.2.99", queries.getJSONObject(1).getString("expectedResult"));
            assertEquals("[\"192.0.2.7\"]", queries.getJSONObject(1).getJSONArray("actualResults").toString());
            // An unknown name and a timeout both give an empty actualResults array, each under its
            // own entry.
            assertEquals(0, queries.getJSONObject(2).getJSONArray("actualResults").length());
            assertEquals(0, queries.getJSONObject(3).getJSONArray("actualResults").length());
            // Three of the four queries went to this server; the fourth went to the silent socket.
            assertEquals(3, dns.queryCount());
        } finally {
            dns.stop();
            silent.close();
        }
    }

    @Test
    public void connectivityCheckFindsExpectedContentOnlyWhereItIs() throws Exception {
        RouterServer router = new RouterServer("127.0.0.1", "admin", "secret").start();
        try {
            String base = "http://127.0.0.1:" + router.httpPort();
            ProbeConfig config = new ProbeConfig();
            config.setConnectivityCheckTimeout(2000);
            // Each target is a URL, its location label and the text expected in the body: the
            // first page holds "Router setup", the second label expects text it lacks, and
            // /missing fails outright.
            config.setConnectivityCheckTargets(Arrays.asList(
                    new ProbeConfig.ConnectivityTarget(base + "/", "page", "Router setup"),
                    new ProbeConfig.ConnectivityTarget(base + "/", "other", "Not there"),
                    new ProbeConfig.ConnectivityTarget(base + "/missing", "missing", "Router setup")));
            ProbeReport report = ProbeRun.run(new ConnectivityCheckTask(ProbeRun.context(), ProbeRun.settings(), config));

            assertTrue(ProbeRun.succeeded(report, "ConnectivityCheckTask"));
            JSONArray results = (JSONArray) report.getResult("connectivityCheck");
            Map<String, Boolean> byLocation = new LinkedHashMap<>();
            for (int i = 0; i < results.length(); i++) {
                byLocation.put(results.getJSONObject(i).getString("location"),
                        results.getJSONObject(i).getBoolean("success"));
            }
            assertEquals(Boolean.TRUE, byLocation.get("page"));
            assertEquals(Boolean.FALSE, byLocation.get("other"));
            assertEquals(Boolean.FALSE, byLocation.get("missing"));
        } finally {
            router.stop();
        }
    }

    @Test
    public void tracerouteToLoopbackEndsAtTheFirstHop() throws Exception {
        ProbeConfig config = new ProbeConfig();
        config.setTracerouteHosts(Collections.singletonList("127.0.0.1"));
        // Two rounds to one host give two traceroute entries; the second is checked.
        config.setTracerouteRounds(2);
        config.setTracerouteMaxHops(5);
        ProbeReport report = ProbeRun.run(new TracerouteTask(ProbeRun.context(), ProbeRun.settings(), config));

        assertTrue(ProbeRun.succeeded(report, "TracerouteTask"));
        JSONArray traceroutes = report.toJson().getJSONArray("traceroutes");
        assertEquals(2, traceroutes.length());
        String hops = traceroutes.getJSONObject(1).getString("hops").trim();
        assertEquals("127.0.0.1", traceroutes.getJSONObject(1).getString("destination"));
        assertTrue(hops, hops.matches("1: 127\\.0\\.0\\.1\t\\d+ms"));
    }

    /** Starts the probe handed to connectCallback and returns its latencies and whether it is TCP. */
    private static Pair<List<Integer>, Boolean> measure(int port, String host) {
        AtomicReference<List<Integer>> latencies = new AtomicReference<>();
        AtomicReference<Boolean> tcp = new AtomicReference<>();
        List<Integer> seen = Collections.synchronizedList(new ArrayList<>());
        PingLauncher.dispatchProbe(ProbeRun.context(), "test", port, host,
                new GarnoLixCallback<List<Integer>>() {
                    @Override
                    public void onResponse(List<Integer> values) {
                        latencies.set(values);
                    }
                },
                new GarnoLixCallback<Integer>() {
                    @Override
                    public void onResponse(Integer value) {
                        seen.add(value);
                    }
                }, 3, 1, 20, 1, 1,
                new GarnoLixCallback<Pair<PingTask, Boolean>>() {
                    @Override
                    public void onResponse(Pair<PingTask, Boolean> probe) {
                        tcp.set(probe.second);
                        probe.first.start();
                    }
                });
        // Waits up to 20 s for the full list; if it never comes, the assertion fails here.
        assertTrue(ProbeRun.waitFor(() -> latencies.get() != null, 20000));
        assertEquals(latencies.get(), seen);
        return new Pair<>(latencies.get(), tcp.get());
    }

    /**
     * Adds Wi-Fi network 100 with its capabilities, then network 2 sharing the same NetworkInfo
     * but with no capabilities set.
     */
    private static void addConnectedWifi() {
        ConnectivityManager manager = (ConnectivityManager) ProbeRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(100);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).addNetwork(network, info);
        shadowOf(manager).setNetworkCapabilities(network, capabilities);
        // listed before it: a network that reports no capabilities, which the socket passes over
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(2), info);
    }

    @Test
    public void latencyByTcpConnectOnlyOnWifi() throws Exception {
        // an explicit port measures TCP connects; without Wi-Fi each is reported as failed
        RouterServer router = new RouterServer("127.0.0.1", "admin", "secret").start();
        try {
            Pair<List<Integer>, Boolean> tcp = measure(router.httpPort(), "127.0.0.1");
            assertTrue(tcp.second);
            // Without a Wi-Fi network each of the three connects is reported as Integer.MAX_VALUE.
            assertEquals(Arrays.asList(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE), tcp.first);

            // on Wi-Fi the connects succeed and are timed
            addConnectedWifi();
            Pair<List<Integer>, Boolean> wifi = measure(router.httpPort(), "127.0.0.1");
            assertEquals(3, wifi.first.size());
            for (int latency : wifi.first) {
                assertTrue(wifi.first.toString(), latency < 1000);
            }
        } finally {
            router.stop();
        }
    }

    @Test
    public void dynamicTargetsStopAtARefusedLogin() throws Exception {
        TargetListServer server = new TargetListServer("user", "pw", Collections.singletonMap("1", "127.0.0.3"),
                Collections.emptyMap()).start();
        try {
            // A refused login ends the chain: the resolver still succeeds but hands an empty set.
            assertTrue(resolveTargets(server.baseUrl(), "wrong").isEmpty());
        } finally {
            server.stop();
        }
    }

    /** The request chain of TargetListServer: a login, then the targets of the region it gives. */
    public static JSONArray targetChain(String base, String password) throws Exception {
        return new JSONArray()
                .put(new JSONObject().put("url", base + "/auth").put("method", "POST")
                        .put("body", new JSONObject().put("user", "user").put("password", password).toString()))
                .put(new JSONObject().put("url", base + "/targets?region=${region}")
                        .put("headers", new JSONObject().put("Authorization", "Bearer ${token}"))
                        .put("hostKey", "host"));
    }

    private static Set<String> resolveTargets(String base, String password) throws Exception {
        ProbeConfig config = new ProbeConfig();
        config.setDynamicPingBlasterTargets(targetChain(base, password));
        DynamicPingBlasterTargetResolverTask task =
                new DynamicPingBlasterTargetResolverTask(ProbeRun.context(), ProbeRun.settings(), config);
        // The resolved hosts arrive through the callback, not the report; a null after the run
        // fails the test.
        AtomicReference<Set<String>> handed = new AtomicReference<>();
        task.setCallback(new GarnoLixCallback<Set<String>>() {
            @Override
            public void onResponse(Set<String> response) {
                handed.set(response);
            }
        });
        ProbeReport report = ProbeRun.run(task);
        assertTrue(ProbeRun.succeeded(report, "DynamicPingBlasterTargetResolverTask"));
        assertNotNull(handed.get());
        return handed.get();
    }

    @Test
    public void aFailedHostListRequestGivesAnEmptyList() throws Exception {
        TargetListServer server = new TargetListServer("user", "pw", Collections.emptyMap(), Collections.emptyMap()).start();
        try {
            // A failing request yields an empty list rather than null, so the waiting loop in load
            // still ends.
            assertTrue(load(server.baseUrl() + "/missing").isEmpty());
        } finally {
            server.stop();
        }
    }

    private static List<HostListLoader.HostEntry> load(String url) {
        HostListLoader loader = new HostListLoader(ProbeRun.context(), url);
        AtomicReference<List<HostListLoader.HostEntry>> loaded = new AtomicReference<>();
        // load blocks, and Volley delivers on the main looper: load off the main thread
        new Thread(() -> loaded.set(loader.load(10000))).start();
        // load itself waits up to 10 s; the test allows 15 s before failing.
        assertTrue(ProbeRun.waitFor(() -> loaded.get() != null, 15000));
        return loaded.get();
    }
}
