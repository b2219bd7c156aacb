/*
 * Reads the SSDP descriptions held by the TrafficMonitor and picks, from each, the first
 * WANIPConnection or WANPPPConnection service as an Entry. Each entry then gets its own worker
 * thread, which asks for mapping index 0, 1, 2 and so on with blocking HTTP POSTs until no port
 * comes back. pending counts the entries still listing. The last call to onMappingsListed files
 * every entry's location, control URL and mappings and finishes the task.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.helpers.HttpStackFactory;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.helpers.SsdpQuery;
import com.garnolix.androidsdk.tasks.BaseTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the port mappings of each UPnP router found by SSDP: for every description with a
 * WANIPConnection or WANPPPConnection service it asks GetGenericPortMappingEntry for index 0, 1,
 * 2, ... until the router answers with an error (SpecifiedArrayIndexInvalid ends the list), and
 * files the external ports per router in the report under "upnpPortMappings".
 */
public class UpnpDeviceTask extends BaseTask {
    /**
     * Non-greedy with DOTALL, so each match spans exactly one service element, even across lines.
     */
    private static final Pattern SERVICE = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL);
    private static final Pattern SERVICE_TYPE = Pattern.compile("<serviceType>\\s*(.*?)\\s*</serviceType>", Pattern.DOTALL);
    private static final Pattern CONTROL_URL = Pattern.compile("<controlURL>\\s*(.*?)\\s*</controlURL>", Pattern.DOTALL);
    /**
     * Takes the digits of NewExternalPort with any namespace prefix and attributes, such as 8080
     * from "<NewExternalPort>8080</NewExternalPort>".
     */
    private static final Pattern EXTERNAL_PORT = Pattern.compile("<(?:\\w+:)?NewExternalPort[^>]*>\\s*(\\d+)\\s*<");
    /** No router holds more; a router that never ends its list stops here. */
    private static final int MAX_ENTRIES = 1024;

    private final TrafficMonitor trafficMonitor;
    /**
     * Filled only in execute, before any listing thread starts, and read by the last
     * onMappingsListed call under the task's lock.
     */
    private final List<Entry> entries = new ArrayList<>();
    /**
     * The entries whose listing has not reported yet; guarded by the task's monitor.
     */
    private int pending;

    public static class Entry {
        public final String location;
        public final String controlUrl;
        public final String serviceType;
        /**
         * Left null by the constructor; onMappingsListed writes it to the report as "mappings".
         */
        public List<Integer> mappings;

        Entry(String location, String controlUrl, String serviceType) {
            this.location = location;
            this.controlUrl = controlUrl;
            this.serviceType = serviceType;
        }
    }

    public UpnpDeviceTask(@NonNull Context context, @NonNull ProbeSettings probeSettings,
                          @NonNull TrafficMonitor trafficMonitor) {
        super(context, probeSettings, "UPnPDeviceTask");
        this.trafficMonitor = trafficMonitor;
    }

    @Override
    protected synchronized void execute() {
        // Does nothing once the task has finished.
        if (isFinished()) {
            return;
        }
        for (SsdpQuery.SsdpResult doc : trafficMonitor.getSsdpResults()) {
            // A response without a fetched description or a location cannot yield a control URL.
            if (doc.xml == null || doc.location == null) {
                continue;
            }
            Matcher service = SERVICE.matcher(doc.xml);
            while (service.find()) {
                Matcher type = SERVICE_TYPE.matcher(service.group(1));
                Matcher control = CONTROL_URL.matcher(service.group(1));
                if (type.find() && control.find() && (type.group(1).contains("WANIPConnection")
                        || type.group(1).contains("WANPPPConnection"))) {
                    try {
                        // Resolves the control URL against the description's location: a relative
                        // path takes that location's host and port, while an absolute URL is used
                        // as it is.
                        String url = new URL(new URL(doc.location), control.group(1)).toString();
                        entries.add(new Entry(doc.location, url, type.group(1)));
                    } catch (Exception e) {
                        Logger.log("UPnPDeviceTask", "Bad control URL in " + doc.location);
                    }
                    // Stops at the first WAN connection service of a description, even when its
                    // control URL could not be parsed.
                    break;
                }
            }
        }
        // With no usable service the task succeeds at once and files no "upnpPortMappings" entry.
        if (entries.isEmpty()) {
            finish(true);
            return;
        }
        // Set before any thread starts. Because execute holds the task's lock, an early
        // onMappingsListed waits until all threads are launched.
        pending = entries.size();
        for (Entry entry : entries) {
            listMappings(entry, new ListResponseCallback(this, entry));
        }
    }

    private void listMappings(final Entry entry, final GarnoLixCallback<List<Integer>> callback) {
        new WorkerThread() {
            @Override
            public void run() {
                List<Integer> ports = new ArrayList<>();
                // Stops at MAX_ENTRIES, when the task finishes, or at the first answer that is
                // missing or lacks NewExternalPort, which is how the end of a router's list is
                // detected.
                for (int index = 0; index < MAX_ENTRIES && !isFinished(); index++) {
                    String answer = getMappingEntry(entry, index);
                    Matcher port = answer == null ? null : EXTERNAL_PORT.matcher(answer);
                    if (port == null || !port.find()) {
                        break;
                    }
                    ports.add(Integer.parseInt(port.group(1)));
                }
                // Always called, with an empty list when index 0 already failed.
                callback.onResponse(ports);
            }
        }.start();
    }

    /** The answer to GetGenericPortMappingEntry for index, or null on an error answer. */
    private static String getMappingEntry(Entry entry, int index) {
        String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<u:GetGenericPortMappingEntry xmlns:u=\"" + entry.serviceType + "\">"
                + "<NewPortMappingIndex>" + index + "</NewPortMappingIndex>"
                + "</u:GetGenericPortMappingEntry></s:Body></s:Envelope>";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(entry.controlUrl).openConnection();
            // Each request may spend up to two seconds connecting and two more waiting for data,
            // so a router that stops answering costs only a bounded wait per index.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION",
                    "\"" + entry.serviceType + "#GetGenericPortMappingEntry\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A UPnP error, SpecifiedArrayIndexInvalid included, comes back as a SOAP fault with a
            // status other than 200 and is returned as null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return HttpStackFactory.readBody(connection.getInputStream());
        } catch (Exception e) {
            Logger.log("UPnPDeviceTask", "GetGenericPortMappingEntry failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the error returns.
                connection.disconnect();
            }
        }
    }

    /**
     * Called by ListResponseCallback once an entry's mappings are stored; the last one files all
     * entries in the report and finishes the task.
     */
    static void onMappingsListed(UpnpDeviceTask task, Entry entry) {
        synchronized (task) {
            // The decrement and the check share the lock, so exactly one caller sees zero and
            // builds the report.
            task.pending--;
            if (task.pending > 0) {
                return;
            }
            JSONArray json = new JSONArray();
            for (Entry e : task.entries) {
                try {
                    json.put(new JSONObject()
                            .put("location", e.location)
                            .put("controlUrl", e.controlUrl)
                            .put("mappings", new JSONArray(e.mappings)));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            task.getReport().putResult("upnpPortMappings", json);
        }
        // Called outside the lock, once the report entry is filed.
        task.finish(true);
    }
}
