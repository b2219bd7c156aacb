/*
 * Finds HTTP servers on a /24 network by trying every target host on every configured port. start
 * runs on a daemon worker that hands each host-and-port pair to a pool of THREADS threads, each of
 * which calls probe. Every reply of any status becomes a DiscoveredDevice, with the Server header
 * and the first <title> of the page. The worker waits for all probes to finish and then posts a
 * copy of the device list through the shared callback handler.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.config.ProbeConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds HTTP devices on the LAN: asks each host for "/" on each configured port and keeps every
 * host that answers, with its status, Server header and page title. The hosts are every address
 * .1 to .254 that shares the first three octets of subnet (the device's own address), limited to
 * the given ones (from ARP) where they are given.
 */
public class HttpDiscoveryClient {
    /**
     * The lazy match takes the shortest title, DOTALL lets it span line breaks, and
     * case-insensitivity also matches <TITLE>.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final int THREADS = 16;
    private final List<Integer> ports;
    private final int timeoutMs;
    private final String subnet;
    /**
     * null means every address from .1 to .254 is probed.
     */
    @Nullable private final Collection<String> hosts;
    private final GarnoLixCallback<List<DiscoveredDevice>> callback;
    @NonNull private final Handler handler;

    public HttpDiscoveryClient(@NonNull Context context, @NonNull ProbeConfig config,
                               @NonNull String subnet, @Nullable Collection<String> hosts,
                               @NonNull GarnoLixCallback<List<DiscoveredDevice>> callback) {
        this.ports = config.getHttpDiscoveryPorts();
        this.timeoutMs = config.getHttpDiscoveryTimeout();
        this.subnet = subnet;
        this.hosts = hosts;
        this.callback = callback;
        this.handler = GarnoLixCallback.getHandler();
    }

    public static class DiscoveredDevice {
        public final String host;
        public final int port;
        public final int status;
        public final String server;
        public final String title;

        DiscoveredDevice(String host, int port, int status, String server, String title) {
            this.host = host;
            this.port = port;
            this.status = status;
            this.server = server;
            this.title = title;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("host", host);
                json.put("port", port);
                json.put("status", status);
                json.put("server", server);
                json.put("title", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    private List<String> targetHosts() {
        String domain = subnet.substring(0, subnet.lastIndexOf('.'));
        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 254; i++) {
            // Given hosts outside this /24 range, or at .0 or .255, are never probed.
            if (hosts == null || hosts.contains(domain + "." + i)) {
                all.add(domain + "." + i);
            }
        }
        return all;
    }

    /** Asks host:port for "/"; the device found there, or null when nothing answers. */
    private DiscoveredDevice probe(String host, int port) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http", host, port, "/").openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Redirects are not followed, so a 301 or 302 is reported as the device's own status.
            connection.setInstanceFollowRedirects(false);
            int status = connection.getResponseCode();
            String title = null;
            // For statuses of 400 and above the page comes from the error stream, which can be
            // null, and then title stays null.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Reading stops once at least 64 KiB has arrived, so the body can reach up to 4095
                // bytes over that limit; a read of 0 also ends the loop.
                while (body.size() < 65536 && (n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
                in.close();
                // The page is always decoded as UTF-8, whatever charset it declares.
                Matcher m = TITLE.matcher(body.toString("UTF-8"));
                if (m.find()) {
                    title = m.group(1).trim();
                }
            }
            // Any answered status counts, a 404 included; a missing Server header gives null.
            return new DiscoveredDevice(host, port, status, connection.getHeaderField("Server"), title);
        } catch (Exception e) {
            // A refused connection, a timeout or an unknown host all mean no device here.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void start() {
        new WorkerThread() {
            @Override
            public void run() {
                // The list is synchronized because up to 16 pool threads add to it at once.
                final List<DiscoveredDevice> devices = Collections.synchronizedList(new ArrayList<>());
                ExecutorService pool = Executors.newFixedThreadPool(THREADS);
                for (final String host : targetHosts()) {
                    for (final int port : ports) {
                        // One task per host and port: with the defaults, 254 hosts times 2 ports
                        // gives 508 probes, which run 16 at a time in about 32 rounds.
                        pool.execute(() -> {
                            DiscoveredDevice device = probe(host, port);
                            if (device != null) {
                                devices.add(device);
                            }
                        });
                    }
                }
                pool.shutdown();
                try {
                    // The wait has no practical limit; each probe is bounded only by its connect
                    // and read timeouts.
                    pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // On interrupt, queued probes are dropped, and the devices found so far are
                    // still posted.
                    pool.shutdownNow();
                }
                Logger.log("HTTPDeviceDiscovery", devices.size() + " devices");
                // Devices appear in the order their probes finished, not in address order.
                callback.postResponse(handler, new ArrayList<>(devices));
            }
        }.start();
    }
}
