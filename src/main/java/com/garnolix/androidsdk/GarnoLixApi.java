/*
 * Runs a network analysis on the device for the host app, gated by a licence check. runAnalysis
 * claims the single running flag. A worker thread then runs checkAndStart, which tests Wi-Fi,
 * internet, battery saver and location in turn before it asks the licence service. Only an
 * accepted key reaches startAnalysis, which queues the configured probe tasks and writes the
 * report to app storage. Every ending path clears the flag through end before it calls the
 * handler, so a new run may be started from that callback.
 */
package com.garnolix.androidsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.HttpStackFactory;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.probe.ArpDiscoveryTask;
import com.garnolix.androidsdk.probe.BroadcastDiscoveryTask;
import com.garnolix.androidsdk.probe.ConnectivityCheckTask;
import com.garnolix.androidsdk.probe.DnsLookupTask;
import com.garnolix.androidsdk.probe.DnsQueryTask;
import com.garnolix.androidsdk.probe.DynamicPingBlasterTargetResolverTask;
import com.garnolix.androidsdk.probe.HnapInformationTask;
import com.garnolix.androidsdk.probe.HttpDeviceDiscoveryTask;
import com.garnolix.androidsdk.probe.PingBlasterTask;
import com.garnolix.androidsdk.probe.SsdpDiscoveryTask;
import com.garnolix.androidsdk.probe.TracerouteTask;
import com.garnolix.androidsdk.probe.UdpPortCheckTask;
import com.garnolix.androidsdk.probe.UdpSessionTimeoutCheckTask;
import com.garnolix.androidsdk.probe.UpnpDeviceTask;
import com.garnolix.androidsdk.probe.WanSoapTask;
import com.garnolix.androidsdk.report.ProbeReport;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.tasks.TaskQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry point. runAnalysis checks the device's state, then has the SDK maker's licence
 * service check the API key, and only for an accepted key runs the probe tasks, stores their
 * report on the device and tells the handler.
 */
public class GarnoLixApi {

    /**
     * The licence service of the SDK's maker, read from the system property
     * "garnolix.licence.url".
     */
    static final String LICENCE_URL_PROPERTY = "garnolix.licence.url";
    /**
     * Used when the system property is unset.
     */
    private static final String LICENCE_URL_DEFAULT = "https://licence.garnolix.example/v1/verify";
    /**
     * Applies to both connecting and reading, so a silent service gives up after ten seconds at
     * each stage and the run ends as unreachable.
     */
    private static final int LICENCE_TIMEOUT_MS = 10000;

    /**
     * Created on the first getInstance call and kept for the life of the process; later calls
     * return it even when they pass another context or key.
     */
    private static GarnoLixApi instance;

    @NonNull
    private final Context context;
    @NonNull
    private final String apiKey;
    /**
     * Shared by all runs, so a username or battery flag set once holds for every later run.
     */
    private final ProbeSettings settings = new ProbeSettings();
    private final ProbeConfig config = new ProbeConfig();
    /**
     * Guarded by this object's lock; true from the moment runAnalysis claims it until end clears
     * it.
     */
    private boolean running = false;

    private enum Licence { ACCEPTED, REFUSED, UNREACHABLE }

    private GarnoLixApi(@NonNull Context context, @NonNull String apiKey) {
        // Holds the application context rather than an activity, so the process-wide instance does
        // not keep a screen alive; the fallback covers a null application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = apiKey;
    }

    /**
     * The one instance of the process; the key given first is the one it checks.
     */
    public static synchronized GarnoLixApi getInstance(@NonNull Context context, @NonNull String apiKey) {
        // Synchronized, so two first calls on different threads still create only one instance.
        if (instance == null) {
            instance = new GarnoLixApi(context, apiKey);
        }
        return instance;
    }

    public void setUsername(String username) {
        settings.setUsername(username);
    }

    public void setCheckForBatterySaver(boolean checkForBatterySaver) {
        settings.setCheckForBatterySaver(checkForBatterySaver);
    }

    /**
     * Ends in exactly one of the handler's ending callbacks (see GarnoLixAnalysisHandler). A run
     * while another is active ends at once in onErrorAnalysisAlreadyRunning.
     */
    public void runAnalysis(@NonNull final GarnoLixAnalysisHandler handler) {
        boolean alreadyRunning;
        // Reading and setting the flag in one locked step means two concurrent calls cannot both
        // see false; e.g. the second caller reads true and gets onErrorAnalysisAlreadyRunning
        // while the first run continues.
        synchronized (this) {
            alreadyRunning = running;
            running = true;
        }
        if (alreadyRunning) {
            // Returns without touching the flag, which still belongs to the active run.
            handler.onErrorAnalysisAlreadyRunning();
            return;
        }

        // The checks and the licence request do system and network work, so they run on a separate
        // thread instead of the caller's.
        WorkerThread thread = new WorkerThread() {
            @Override
            public void run() {
                checkAndStart(handler);
            }
        };
        thread.setName("GarnoLixAnalysis");
        thread.start();
    }

    private void checkAndStart(GarnoLixAnalysisHandler handler) {
        // Local checks run first. Each failing check clears the flag and reports its own error, so
        // the first failure decides the callback.
        if (!isOnWifi()) {
            end();
            handler.onErrorNoWifi();
            return;
        }
        if (!hasInternet()) {
            end();
            handler.onErrorNoInternetConnection();
            return;
        }
        if (settings.isCheckForBatterySaver() && isBatterySaverOn()) {
            end();
            handler.onWarningBatterySaverOn();
            return;
        }
        // The handler is asked only when the permission is actually missing, and a true answer
        // ends the run with no further callback from here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && handler.onMissingLocationPermission()) {
            end();
            return;
        }
        // Likewise, the handler is asked only when location services are off.
        if (!isLocationEnabled() && handler.onLocationServicesDisabled()) {
            end();
            return;
        }

        // The licence request is made only after every local check passes.
        Licence licence = checkLicence();
        // A network failure during the check is reported as lost internet rather than as a bad
        // key.
        if (licence == Licence.UNREACHABLE) {
            end();
            handler.onErrorNoInternetConnection();
            return;
        }
        // Anything other than accepted, including a non-200 answer or an unparsable body, is
        // reported as an invalid key.
        if (licence != Licence.ACCEPTED) {
            end();
            handler.onErrorInvalidApiKey();
            return;
        }

        startAnalysis(handler, config, settings);
    }

    private synchronized void end() {
        running = false;
    }

    /**
     * Asks the licence service about the API key: a POST of {"apiKey", "packageName",
     * "username"} whose answer is accepted only as HTTP 200 with "valid": true.
     */
    private Licence checkLicence() {
        HttpURLConnection connection = null;
        try {
            // A malformed property value throws MalformedURLException, which is an IOException, so
            // the run ends as unreachable.
            URL url = new URL(System.getProperty(LICENCE_URL_PROPERTY, LICENCE_URL_DEFAULT));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(LICENCE_TIMEOUT_MS);
            connection.setReadTimeout(LICENCE_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");

            // A null username is left out, because JSONObject.put removes the key when the value
            // is null.
            byte[] body = new JSONObject()
                    .put("apiKey", apiKey)
                    .put("packageName", context.getPackageName())
                    .put("username", settings.getUsername())
                    .toString().getBytes(StandardCharsets.UTF_8);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            // Reading the code sends the request and waits for the answer; the two timeouts bound
            // this wait.
            int code = connection.getResponseCode();
            Logger.log("Licence", "answer " + code);
            // Any status other than 200, e.g. 401 or 500, counts as refused, and the body is not
            // read.
            if (code != HttpURLConnection.HTTP_OK) {
                return Licence.REFUSED;
            }
            JSONObject answer = new JSONObject(HttpStackFactory.readBody(connection.getInputStream()));
            // optBoolean falls back to false when valid is missing or not a boolean; e.g.
            // {"valid": 1} is refused.
            return answer.optBoolean("valid", false) ? Licence.ACCEPTED : Licence.REFUSED;
        } catch (IOException e) {
            Logger.log("Licence", "service not reachable: " + e);
            return Licence.UNREACHABLE;
        } catch (JSONException e) {
            // A body that is not JSON counts as a refused key, not as a network failure.
            return Licence.REFUSED;
        } finally {
            if (connection != null) {
                // Runs on every path, including early returns and exceptions, so the connection is
                // released each time.
                connection.disconnect();
            }
        }
    }

    /**
     * The analysis behind the licence check: the tasks the config enables run in order on a
     * TaskQueue, then the report is stored and the run ends in onDataPersisted. The ping blaster,
     * ARP and SSDP tasks hold what their later tasks read: the dynamic targets, the LAN hosts and
     * the UPnP descriptions.
     */
    void startAnalysis(final GarnoLixAnalysisHandler handler, ProbeConfig probeConfig,
                       ProbeSettings probeSettings) {
        synchronized (this) {
            // Set again here because startAnalysis is package-visible and can be entered without
            // going through runAnalysis, which normally claims the flag.
            running = true;
        }
        handler.onAnalysisStarted();

        // Monotonic time, so the elapsed seconds are not affected by changes to the wall clock.
        final long startTime = System.nanoTime();
        final ProbeReport report = new ProbeReport(probeSettings.getUsername());
        TaskQueue queue = new TaskQueue(context, "GarnoLixAnalysis");
        queue.setReport(report);
        // These three are built once and shared, because tasks created later take them as inputs.
        // A config that omits, say, SSDPDiscoveryTask still passes the unqueued ssdp instance to
        // WANSOAPTask.
        PingBlasterTask pingBlaster = new PingBlasterTask(context, probeSettings, probeConfig);
        ArpDiscoveryTask arp = new ArpDiscoveryTask(context, probeSettings, probeConfig, wifiAddress(false));
        SsdpDiscoveryTask ssdp = new SsdpDiscoveryTask(context, probeSettings, probeConfig);
        // Queue order follows the config's list, so a task that reads another task's results must
        // come after it.
        for (String name : probeConfig.getEnabledTasks()) {
            BaseTask task = createTask(name, probeConfig, probeSettings, pingBlaster, arp, ssdp);
            if (task != null) {
                queue.add(task);
            } else {
                // An unknown name is logged and skipped rather than failing the run.
                Logger.log("GarnoLixApi", "unknown task " + name);
            }
        }
        queue.setListener(new TaskQueue.Listener() {
            @Override
            public void onProgress(int done, int total) {
                // Float division turns the counts into a fraction; e.g. 3 of 12 done after 4.5 s
                // reports 0.25 and 4, because the cast truncates.
                handler.onAnalysisProgress(done / (float) total,
                        (int) ((System.nanoTime() - startTime) / 1000000000L));
            }

            @Override
            public void onFinished() {
                // Completion is reported before storing, and end runs only after the write, so a
                // new run cannot start while the report is still being written.
                handler.onAnalysisComplete();
                boolean stored = storeReport(report);
                end();
                if (stored) {
                    handler.onDataPersisted();
                }
            }
        });
        queue.start();
    }

    private BaseTask createTask(String name, ProbeConfig probeConfig, ProbeSettings probeSettings,
                                PingBlasterTask pingBlaster, ArpDiscoveryTask arp, SsdpDiscoveryTask ssdp) {
        switch (name) {
            case "ConnectivityCheckTask":
                return new ConnectivityCheckTask(context, probeSettings, probeConfig);
            case "DNSLookupTask":
                return new DnsLookupTask(context, probeSettings, probeConfig);
            case "DNSQueryTask":
                return new DnsQueryTask(context, probeSettings, probeConfig);
            case "TracerouteTask":
                return new TracerouteTask(context, probeSettings, probeConfig);
            case "DynamicPingBlasterTargetResolverTask":
                DynamicPingBlasterTargetResolverTask resolver = new DynamicPingBlasterTargetResolverTask(context, probeSettings, probeConfig);
                // The resolver hands its targets to the shared ping blaster through that task's
                // callback, which is why PingBlasterTask returns this same pingBlaster object.
                resolver.setCallback(pingBlaster.targetCallback);
                return resolver;
            case "PingBlasterTask":
                return pingBlaster;
            case "UDPPortCheckTask":
                return new UdpPortCheckTask(context, probeSettings, probeConfig);
            case "UDPSessionTimeoutCheckTask":
                return new UdpSessionTimeoutCheckTask(context, probeSettings, probeConfig);
            case "BroadcastDiscoveryTask":
                return new BroadcastDiscoveryTask(context, probeSettings, probeConfig);
            case "ARPDiscoveryTask":
                return arp;
            case "HTTPDeviceDiscoveryTask":
                // Reads the LAN hosts found by the shared ARP task and uses the device's own
                // address.
                return new HttpDeviceDiscoveryTask(context, probeSettings, probeConfig, wifiAddress(false), arp);
            case "HNAPInformationTask":
                // Gets the gateway address, since true selects the DHCP gateway.
                return new HnapInformationTask(context, probeSettings, probeConfig, wifiAddress(true));
            case "SSDPDiscoveryTask":
                return ssdp;
            case "WANSOAPTask":
                return new WanSoapTask(context, probeSettings, probeConfig, ssdp, wifiAddress(true));
            case "UPnPDeviceTask":
                return new UpnpDeviceTask(context, probeSettings, ssdp);
            // Null tells startAnalysis that the name is unknown.
            default:
                return null;
        }
    }

    /**
     * The report goes to files/garnolix/reports/report-&lt;time&gt;.json in the app's storage.
     */
    private boolean storeReport(ProbeReport report) {
        // mkdirs creates the nested folders in one call and is skipped when the directory already
        // exists.
        File dir = new File(context.getFilesDir(), "garnolix/reports");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.log("GarnoLixApi", "cannot create " + dir);
            return false;
        }
        // A millisecond timestamp keeps successive reports in separate files.
        File file = new File(dir, "report-" + System.currentTimeMillis() + ".json");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The whole report is serialized to one UTF-8 string before it is written.
                out.write(report.toJson().toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                // Closed in finally, so a failed write does not leave the file open; the
                // IOException still reaches the catch below.
                out.close();
            }
            return true;
        } catch (IOException e) {
            Logger.log("GarnoLixApi", "report not stored: " + e);
            return false;
        }
    }

    private boolean isOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only an active, connected Wi-Fi network passes; mobile data or ethernet fails.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // From API 23 the active network must be both internet-capable and validated by the
        // system. Older devices check only that it is connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
            return capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private boolean isBatterySaverOn() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as saver off.
        return pm != null && pm.isPowerSaveMode();
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as disabled, which leaves the decision to the handler.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    /**
     * The device's Wi-Fi address, or with gateway the Wi-Fi gateway's, as dotted IPv4.
     */
    private String wifiAddress(boolean gateway) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Stays 0 when there is no Wi-Fi service, which formats as 0.0.0.0.
        int address = 0;
        if (wm != null) {
            address = gateway ? wm.getDhcpInfo().gateway : wm.getConnectionInfo().getIpAddress();
        }
        // The platform gives the IPv4 address as an int with the first octet in the low byte, so
        // the bytes are printed from low to high; e.g. an int whose bytes from low to high are 1,
        // 2, 3, 4 prints as 1.2.3.4.
        return String.format(Locale.US, "%d.%d.%d.%d",
                address & 0xff, (address >> 8) & 0xff, (address >> 16) & 0xff, (address >> 24) & 0xff);
    }
}
