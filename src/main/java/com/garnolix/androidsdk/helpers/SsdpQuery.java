/*
 * Runs an SSDP discovery in two phases that share this object's package-private fields with a
 * listener thread and two timer tasks. The first phase sends nothing from here; it starts the
 * listener and, after timeoutMs, the listen timeout task. fetchDescriptions closes the socket,
 * keeps one response per USN and queues an HTTP fetch for every distinct location. checkDone
 * finishes once the two maps together hold as many entries as there are locations. finish pairs
 * each kept response with its description or error and posts the list once.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;

import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SSDP discovery. start runs the listener thread and schedules SsdpListenTimeoutTask after
 * timeoutMs. fetchDescriptions deduplicates responses by USN and fetches each LOCATION
 * description. The callback gets one result per kept response.
 */
public class SsdpQuery {
    MulticastSocket socket;
    /**
     * Raw response texts; after fetchDescriptions only the kept ones, one per USN.
     */
    HashSet<String> responses;
    HashSet<String> locations;
    HashSet<String> usns;
    HashMap<String, String> xmlByLocation;
    HashMap<String, String> errorByLocation;
    private Timer discoveryTimer;
    private final int timeoutMs;
    private final int scanDelayMs;
    private final com.android.volley.RequestQueue requestQueue;
    final Collection<String> extraHosts;
    private GarnoLixCallback<List<SsdpResult>> callback;
    @NonNull private final Handler handler;
    final String searchTarget;

    public SsdpQuery(@NonNull Context context,
                     @Nullable Collection<String> extraHosts,
                     int timeoutMs,
                     int scanDelayMs,
                     String searchTarget,
                     @NonNull GarnoLixCallback<List<SsdpResult>> callback) {
        this.searchTarget = searchTarget;
        this.timeoutMs = timeoutMs;
        this.scanDelayMs = scanDelayMs;
        this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context, new HttpStackFactory(
                context));
        this.extraHosts = extraHosts;
        this.callback = callback;
        this.handler = GarnoLixCallback.getHandler();
        this.responses = new HashSet<String>();
        this.locations = new HashSet<String>();
        this.usns = new HashSet<String>();
        this.xmlByLocation = new HashMap<String, String>();
        this.errorByLocation = new HashMap<String, String>();
    }

    /**
     * Lines are split on CRLF and the key ends at the first colon, so values keep their own
     * colons. Names match case-insensitively, the first match wins, lines without a colon such as
     * the status line are skipped, and null means absent. Example: "USN: uuid:x::y" with name
     * "usn" returns "uuid:x::y".
     */
    static String extractHeader(String query, String name){
        Logger.trace("SSDPQuery", "extractLocationFromQuery", query);

        String[] lines = query.split("\r\n");
        for(String line: lines){
            int colpos = line.indexOf(':');
            if (colpos == -1) {
                continue;
            }

            String key = line.substring(0, colpos);
            String value = line.substring(colpos + 1);

            if (key.equalsIgnoreCase(name)) {
                return value.trim();
            }
        }
        return null;
    }

    private void fetchDescription(String location){
        Logger.trace("SSDPQuery", "getSSDPXML");
        Logger.trace("SSDPQuery", location);

        // Each fetch is a plain GET on this query's own Volley queue; both listeners also receive
        // the location.
        this.requestQueue.add(new com.android.volley.toolbox.StringRequest(
            com.android.volley.Request.Method.GET,
            location,
            new SsdpDescriptionListener(this, location),
            new SsdpDescriptionErrorListener(this, location)
        ));
    }

    /** The SSDP group address and port, host:port; runs and tests may point it at loopback. */
    static String groupAddress() {
        return System.getProperty("garnolix.ssdp.group", "239.255.255.250:1900");
    }

    /**
     * Each header line ends in CRLF and an empty line ends the request. Under SSDP, MX is the most
     * seconds a device may wait before replying, and ST selects which devices or services should
     * answer.
     */
    static String buildSearchRequest(int maximumResponseDelaySeconds, String searchTarget) {
        return  "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: " + groupAddress() + "\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: " + maximumResponseDelaySeconds + "\r\n" +
            "ST: " + searchTarget + "\r\n" +
            "\r\n";
    }

    /**
     * Created with this during field initialisation, before the constructor body runs, but started
     * only by start.
     */
    final WorkerThread listener = new SsdpListenerThread(this);

    /**
     * Example: three locations with two fetched descriptions and one error gives 3 == 2 + 1, so
     * results are posted and the fetch timer is cancelled.
     */
    final void checkDone() {
        if(this.locations.size() == this.xmlByLocation.size() + this.errorByLocation.size()) {
            finish();
            this.discoveryTimer.cancel();
        }
    }

    final void finish() {
        Logger.info("SSDP", "finish");
        List<SsdpResult> results = new ArrayList<>();

        // Checking and clearing callback under the lock lets concurrent callers post at most once.
        synchronized (this) {
            if(this.callback != null) {
                for(String s: this.responses) {
                    String location = SsdpQuery.extractHeader(s, "LOCATION");

                    String xml = null;
                    String error = null;
                    // xml wins over error. A location with neither, for example because finish ran
                    // before its fetch ended, gets null for both.
                    if(this.xmlByLocation.containsKey(location)) {
                        xml = this.xmlByLocation.get(location);
                    } else if (this.errorByLocation.containsKey(location)) {
                        error = this.errorByLocation.get(location);
                    }

                    results.add(new SsdpResult(s, xml, error, location));
                }
                this.callback.postResponse(handler, results);
                this.callback = null;
            }
        }
    }

    final void fetchDescriptions() {
        if(this.socket != null && !this.socket.isClosed()) {
            this.socket.close();
        }

        // With no responses the callback gets an empty list at once, and no fetch timer is
        // created.
        if(this.responses.size() == 0) {
            finish();
            return;
        }

        this.discoveryTimer = new Timer();
        // The fetch timer starts before any request is queued, so scanDelayMs counts from here.
        this.discoveryTimer.schedule(new SsdpFetchTimeoutTask(this), this.scanDelayMs);

        // keep one response per USN and fetch each location's description
        HashSet<String> distinctResponses = new HashSet<>();
        for(String s: this.responses) {
            String usn = SsdpQuery.extractHeader(s, "USN");
            String location = SsdpQuery.extractHeader(s, "LOCATION");
            // Responses without LOCATION are dropped, as are later responses whose USN was already
            // kept. A missing USN acts as the key null, so only the first such response survives.
            // Two USNs sharing a location are both kept, but the location is fetched once.
            if(location != null && !this.usns.contains(usn)) {
                this.usns.add(usn);
                this.locations.add(location);
                distinctResponses.add(s);
            } else {
                Logger.trace("SSDPQuery", "Duplicate USN");
            }
        }
        this.responses = distinctResponses;

        for(String location: this.locations) {
            fetchDescription(location);
        }
    }

    public void start(){
        this.listener.start();
        Timer timeoutTimer = new Timer();
        timeoutTimer.schedule(new SsdpListenTimeoutTask(this), this.timeoutMs);
    }

    public class SsdpResult {
        public final String query;
        public final String xml;
        public final String lastError;
        public final String location;

        public SsdpResult(String query, String xml, String lastError, String location) {
            this.query = query;
            this.xml = xml;
            this.lastError = lastError;
            this.location = location;
        }
        /**
         * location is not written. Android's JSONObject drops a key whose value is null, so a
         * missing xml or lastError leaves that key out.
         */
        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("xml", xml);
                result.put("query", query);
                result.put("lastError", lastError);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return result;
        }
    }
}
