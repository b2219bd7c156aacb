/*
 * Reads WAN traffic counters from a UPnP gateway over SOAP. execute looks through the traffic
 * monitor's SSDP results for a description from the given host that offers
 * WANCommonInterfaceConfig and parses its control URL. It then starts the request cycle
 * immediately or after the configured delay. A cycle loads four counter actions, and
 * performNextRequest posts one per call through a Volley queue. An empty list schedules a
 * SoapRetryTimer until attempts reaches the repeat count. finish stops the queue.
 */
package com.garnolix.androidsdk.probe;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garnolix.androidsdk.config.ProbeConfig;
import com.garnolix.androidsdk.config.ProbeSettings;
import com.garnolix.androidsdk.tasks.BaseTask;
import com.garnolix.androidsdk.helpers.HttpStackFactory;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.helpers.SsdpQuery;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WanSoapTask extends BaseTask {

    /**
     * Set by execute only when a matching description yields a control URL; otherwise it stays
     * null.
     */
    String wanControlUrl;
    private final TrafficMonitor trafficMonitor;
    private final String host;
    final ProbeSettings settings;
    private final ProbeConfig config;
    /**
     * Each task has its own queue, created in the constructor and stopped in finish.
     */
    private final RequestQueue requestQueue;

    private ArrayList<String> soapActions;
    private int attempts = 0;

    public WanSoapTask(@NonNull Context context, @NonNull ProbeSettings probeSettings, @NonNull ProbeConfig config, @NonNull TrafficMonitor trafficMonitor, @NonNull String host) {
        super(context, probeSettings, "WANSOAPTask");
        this.requestQueue = Volley.newRequestQueue(context, new HttpStackFactory(context));
        this.config = config;
        this.settings = probeSettings;
        this.trafficMonitor = trafficMonitor;
        this.host = host;
    }

    /**
     * Scans the XML while keeping a stack of open element names. Inside a service element,
     * serviceType text containing WANCommonInterfaceConfig marks that service, and controlURL text
     * is kept, trimmed. At the closing service tag, a marked service that has a URL returns it;
     * otherwise the flags and the URL reset. Returns null when no service qualifies or parsing
     * throws.
     */
    private String parseControlUrl(String deviceDescriptionXml) {

        try {
            XmlPullParserFactory pullParserFactory;
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(new StringReader(deviceDescriptionXml));

            int parserEvent = parser.getEventType();
            Stack<String> elementStack = new Stack<>();

            boolean controlElement = false;
            boolean serviceElement = false;
            String controlUrl = null;

            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events, so tag is only used for start and end tags.
                String tag = parser.getName();

                switch (parserEvent) {
                    case XmlPullParser.START_TAG:
                        if (tag.equalsIgnoreCase("service")) {
                            serviceElement = true;
                        }
                        elementStack.push(tag);
                        break;

                    case XmlPullParser.TEXT:
                        if (elementStack.peek() != null) {
                            if (elementStack.peek().equalsIgnoreCase("serviceType") && serviceElement) {
                                // Uses contains rather than equals, so any version suffix on the
                                // service type still matches.
                                if (parser.getText().contains("WANCommonInterfaceConfig")) {
                                    controlElement = true;
                                }
                            } else if (elementStack.peek().equalsIgnoreCase("controlURL")) {
                                controlUrl = parser.getText().trim();
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        if (serviceElement && tag.equalsIgnoreCase("service")) {
                            if (controlElement && controlUrl != null) {
                                return controlUrl;
                            }
                            controlUrl = null;
                            serviceElement = false;
                            controlElement = false;
                        }
                        elementStack.pop();
                        break;
                }
                parserEvent = parser.next();

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a SOAP envelope whose body holds one empty action element in the u namespace, set to
     * serviceName. Both arguments are inserted as given.
     */
    private String buildSoapEnvelope(String serviceName, String serviceAction) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:"
                + serviceAction
                + " xmlns:u=\""
                + serviceName
                + "\"></u:"
                + serviceAction
                + "></s:Body></s:Envelope>";
    }

    /**
     * Reloads all four actions and counts one attempt per call, so each call starts a full cycle.
     */
    final void startTrafficRequests() {
        soapActions = new ArrayList<>();
        soapActions.add("GetTotalBytesSent");
        soapActions.add("GetTotalBytesReceived");
        soapActions.add("GetTotalPacketsSent");
        soapActions.add("GetTotalPacketsReceived");

        attempts++;
        performNextRequest();
    }

    final void performNextRequest(){
        if(isTimedOut())
        {
            finish(false);
            return;
        }

        Logger.log("WANSOAPTask","performNextSOAPRequest");
        // An empty list ends a cycle. Another cycle is scheduled while attempts is below the
        // repeat count; otherwise the task succeeds. E.g. with a repeat count of 3, cycles 1 and 2
        // schedule a retry and cycle 3 finishes.
        if(soapActions.size() == 0){
            if(attempts < config.getWanSoapRepeatCount()) {
                new Timer().schedule(new SoapRetryTimer(this), config.getWanSoapRepeatInterval());
            }
            else{
                finish(true);
            }
        }
        else {

            // Actions are taken from the end, so they go out in reverse order, starting with
            // received packets.
            String soapAction = soapActions.remove(soapActions.size() - 1);

            if (soapAction.equalsIgnoreCase("GetTotalBytesSent")) {
                // Passes the report's current sent-bytes value back in with the current uptime,
                // before the request is sent.
                getReport().setWanBytesSent(getReport().getWanBytesSent(), SystemClock.uptimeMillis());
            } else if (soapAction.equalsIgnoreCase("GetTotalBytesReceived")) {
                getReport().setWanBytesReceived(getReport().getWanBytesReceived(), SystemClock.uptimeMillis());
            }

            String serviceName = "urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1";

            String body = buildSoapEnvelope(serviceName, soapAction);

            SoapRequest request = new SoapRequest(this, Request.Method.POST, wanControlUrl, new SoapSuccessListener(this, soapAction) , new SoapErrorListener(this), soapAction, body);

            // Sets a 2000 ms timeout with no retries and a backoff multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1.0F));

            requestQueue.add(request);
        }
    }

    @Override
    protected void execute() {

        for(SsdpQuery.SsdpResult doc : trafficMonitor.getSsdpResults()) {
            URL dest;
            try {
                dest = new URL(doc.location);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                continue;
            }

            // Only descriptions served by the configured host are considered, ignoring case.
            if(!dest.getHost().equalsIgnoreCase(host))
                continue;

            if (doc.xml == null || !doc.xml.contains("WANCommonInterfaceConfig"))
                continue;

            String controlUrl = parseControlUrl(doc.xml);

            if (controlUrl != null) {
                // fall back to the scheme's default port when the location has none
                int port = dest.getPort() != -1 ? dest.getPort() : dest.getDefaultPort();
                // E.g. a location on port 5000 with controlURL /ctl gives http, the host, :5000
                // and /ctl. The scheme is always http, and the control URL is appended as is, so
                // it needs a leading slash.
                wanControlUrl = "http://" + dest.getHost() + ":" + port + controlUrl;
                break;
            }
        }

        // Finding no gateway counts as success, not failure.
        if(wanControlUrl != null){

            if(config.getWanSoapStartDelay() > 0){
                // delay the first request
                new Timer().schedule(new SoapStartTimer(this), config.getWanSoapStartDelay());
            }
            else{
                startTrafficRequests();
            }
        }
        else{
            finish(true);
        }
    }

    @Override
    public void finish(boolean success) {
        super.finish(success);
        // the queue's dispatcher threads end with the task
        requestQueue.stop();
    }
}
