/*
 * Holds the settings of an analysis as plain fields with Lombok-generated getters and setters,
 * which the tasks and helpers read when they run. enabledTasks decides which tasks run and in what
 * order, and the other fields group by task into targets, timeouts, counts and repeat intervals.
 * The nested ConnectivityTarget, DnsQueryTarget and ProbeTarget classes each describe one target.
 * Every list starts as a mutable ArrayList, so callers may either replace a list through its
 * setter or add to the one in place.
 */
package com.garnolix.androidsdk.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import lombok.Getter;
import lombok.Setter;

/**
 * What an analysis probes and how. The defaults shipped with the SDK name no outside host: every
 * target list is empty, so a task whose targets are not set finishes at once.
 */
@Getter
@Setter
public class ProbeConfig {

    /**
     * The tasks of an analysis, by the name each task gives itself, in the order they run.
     */
    private List<String> enabledTasks = new ArrayList<>(Arrays.asList(
            "ConnectivityCheckTask",
            "DNSLookupTask",
            "DNSQueryTask",
            "TracerouteTask",
            "DynamicPingBlasterTargetResolverTask",
            "PingBlasterTask",
            "UDPPortCheckTask",
            "UDPSessionTimeoutCheckTask",
            "BroadcastDiscoveryTask",
            "ARPDiscoveryTask",
            "HTTPDeviceDiscoveryTask",
            "HNAPInformationTask",
            "SSDPDiscoveryTask",
            "WANSOAPTask",
            "UPnPDeviceTask"));

    /**
     * URLs checked for reachability, each within connectivityCheckTimeout ms and with
     * connectivityCheckAttempts tries; empty by default, so the connectivity check has nothing to
     * test.
     */
    private List<ConnectivityTarget> connectivityCheckTargets = new ArrayList<>();
    private int connectivityCheckTimeout = 5000;
    private int connectivityCheckAttempts = 1;

    /**
     * Host names to resolve through the system resolver; empty by default.
     */
    private List<String> dnsLookupHosts = new ArrayList<>();

    /**
     * DNS servers asked directly, each for its own name, and how long each answer may take (ms).
     */
    private List<DnsQueryTarget> dnsQueryTargets = new ArrayList<>();
    private int dnsQueryTimeout = 3000;

    /**
     * Ports asked for a page on each LAN host, and how long each request may take (ms).
     */
    private List<Integer> httpDiscoveryPorts = new ArrayList<>(Arrays.asList(80, 8080));
    private int httpDiscoveryTimeout = 1000;

    /**
     * The request chains that yield dynamic ping targets.
     */
    private JSONArray dynamicPingBlasterTargets = new JSONArray();

    /**
     * The latency of each ping target: how many pings, how long each may take (seconds) and the
     * time between them (ms). A host list ({name, host} entries) adds its hosts where it is set.
     */
    private int pingBlasterCount = 5;
    private int pingBlasterTimeout = 1;
    private int pingBlasterInterval = 100;
    private String hostListUrl = null;
    /**
     * Time allowed for fetching the host list, in ms; unused while hostListUrl is null.
     */
    private int hostListTimeout = 5000;

    /**
     * How long the ARP sweep waits for each host (ms), and for how long sweeps repeat (ms): one
     * sweep by default.
     */
    private int arpTimeout = 500;
    private int arpMaxDuration = 0;

    /**
     * How long the SSDP search listens for answers, and then waits for the descriptions (ms).
     */
    private int ssdpTimeout = 3000;

    /**
     * Broadcast discovery probes; empty by default, so no datagrams are sent. Each entry carries
     * the same values that BroadcastProbe's constructor takes.
     */
    private List<ProbeTarget> broadcastTargets = new ArrayList<>();

    /**
     * HNAP query settings: port, basic-auth user and password, and the connect and read timeout in
     * ms, as HnapHelper takes them.
     */
    private int hnapPort = 80;
    private String hnapUsername = "";
    private String hnapPassword = "";
    private int hnapTimeout = 5000;

    /**
     * Traceroute settings: no destination and no hosts by default; each run allows up to 30 hops,
     * 1000 ms per probe, and at most four traceroutes at once.
     */
    private String tracerouteDestination = null;
    private List<String> tracerouteHosts = new ArrayList<>();
    private int tracerouteRounds = 1;
    private int tracerouteMaxHops = 30;
    private int tracerouteTimeout = 1000;
    private int maxConcurrentTraceroutes = 4;

    /**
     * UDP ports to check, each within udpPortCheckTimeout ms; empty by default.
     */
    private List<Integer> udpPorts = new ArrayList<>();
    private int udpPortCheckTimeout = 10000;

    /**
     * Check points of the UDP session timeout check: every second below the dense window that is
     * a multiple of the dense interval, and every multiple of the sparse interval, up to the
     * maximum duration (ms). These give 0,2,4,6,8,15,30,45,60.
     */
    private int udpSessionMaxDuration = 60000;
    /**
     * The window and both intervals are in seconds, while the maximum duration is in ms, so 60000
     * is the 60 s limit that ends the list at 60.
     */
    private int udpSessionDenseWindow = 10;
    private int udpSessionDenseInterval = 2;
    private int udpSessionSparseInterval = 15;

    /**
     * WAN SOAP query: how many times it repeats, the ms between repeats, and the ms to wait before
     * the first.
     */
    private int wanSoapRepeatCount = 1;
    private int wanSoapRepeatInterval = 1000;
    private int wanSoapStartDelay = 0;

    /**
     * One broadcast discovery probe: where it sends, what it asks and how long it listens.
     */
    public static class ProbeTarget {
        public int port;
        public boolean sendResponseIPMatch;
        public int timeout;
        /**
         * st and mx become the ST and MX header values of the M-SEARCH request; timeout and
         * sendDelay are in ms.
         */
        public String st;
        public String mx;
        public int packetCount;
        public int sendDelay;
    }

    /**
     * A DNS server ("address" or "address:port"), the name asked of it and the address expected.
     */
    public static class DnsQueryTarget {
        /**
         * A server without ":port" is queried on its default port.
         */
        public String server;
        public String name;
        public String expectedResult;

        public DnsQueryTarget(String server, String name, String expectedResult) {
            this.server = server;
            this.name = name;
            this.expectedResult = expectedResult;
        }
    }

    /**
     * A URL that counts as reachable when its body contains expectedContent; location names it in
     * the results.
     */
    public static class ConnectivityTarget {
        public String url;
        public String location;
        public String expectedContent;

        public ConnectivityTarget(String url, String location, String expectedContent) {
            this.url = url;
            this.location = location;
            this.expectedContent = expectedContent;
        }
    }
}
