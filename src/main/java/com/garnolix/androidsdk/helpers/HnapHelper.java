/*
 * Queries a router over HNAP and returns its device settings as a flat JSON object. start runs
 * queryDeviceSettings on a daemon worker and posts the result through the shared callback handler,
 * null included. queryDeviceSettings builds the SOAP request, sends it with basic authentication,
 * and checks both the HTTP status and the GetDeviceSettingsResult value. parseLeaves turns the
 * reply XML into pairs of element name and text. Every failure is logged and returns null, so the
 * callback is always called exactly once per start.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Asks a router for its HNAP (Home Network Administration Protocol) device settings: a SOAP
 * GetDeviceSettings call posted to http://host:port/HNAP1/ with HTTP basic authentication. The
 * callback gets the leaf elements of the response (VendorName, ModelName, FirmwareVersion, ...)
 * as a JSON object, or null when the router does not answer, refuses the login or answers with
 * an error.
 */
public class HnapHelper {
    /**
     * Sent in quotes as the SOAPAction header, which names the operation the body asks for.
     */
    private static final String ACTION = "http://purenetworks.com/HNAP1/GetDeviceSettings";
    private final String host;
    private final int port;
    private final String user;
    private final String password;
    private final int timeoutMs;
    private final GarnoLixCallback<JSONObject> callback;
    @NonNull private final Handler handler;

    public HnapHelper(@NonNull Context context, @NonNull String host, int port, String user,
                      String password, int timeoutMs, @NonNull GarnoLixCallback<JSONObject> callback) {
        this.host = host;
        this.port = port;
        this.user = user;
        this.password = password;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        this.handler = GarnoLixCallback.getHandler();
    }

    public void start() {
        new WorkerThread() {
            @Override
            public void run() {
                callback.postResponse(handler, queryDeviceSettings());
            }
        }.start();
    }

    private JSONObject queryDeviceSettings() {
        HttpURLConnection connection = null;
        try {
            // The body is a SOAP envelope holding one empty GetDeviceSettings element, since the
            // call takes no arguments.
            String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><GetDeviceSettings xmlns=\"http://purenetworks.com/HNAP1/\"/>"
                    + "</soap:Body></soap:Envelope>";
            connection = (HttpURLConnection) new URL("http", host, port, "/HNAP1/").openConnection();
            // Both the connect and the read are bounded by the same timeout, so an unresponsive
            // router cannot hang the worker.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            // setDoOutput is needed before getOutputStream can be used to write the POST body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + ACTION + "\"");
            String credentials = user + ":" + password;
            // NO_WRAP keeps the Base64 text on a single line, because a line break would corrupt
            // the header.
            connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(
                    credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            // The stream is closed before getResponseCode, so the body is complete before the
            // reply is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A refused login, such as 401, leads to a null result here instead of an exception.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                Logger.info("HNAP", "HTTP " + status + " from " + host);
                return null;
            }
            JSONObject info = parseLeaves(HttpStackFactory.readBody(connection.getInputStream()));
            // an HNAP answer that is not "OK" is an error answer
            if (!"OK".equalsIgnoreCase(info.optString("GetDeviceSettingsResult"))) {
                return null;
            }
            return info;
        } catch (Exception e) {
            Logger.info("HNAP", "GetDeviceSettings failed for " + host + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                // Releases the connection in every case, including the early null returns.
                connection.disconnect();
            }
        }
    }

    /** Element name to trimmed text for every element that holds text only. */
    private static JSONObject parseLeaves(String xml) throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace awareness, getName gives the local name, so soap:Body is seen as Body and
        // the keys carry no prefixes.
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));
        JSONObject info = new JSONObject();
        String name = null;
        String text = null;
        // Only elements that hold text directly are stored. For <A><B>x</B></A>: start A sets name
        // A; start B sets name B and clears text; text sets "x"; end B matches and stores B="x",
        // then clears name; end A finds name null and stores nothing. An empty <C/> has no text
        // and is skipped. A repeated name keeps its last value.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
                text = null;
            } else if (event == XmlPullParser.TEXT) {
                text = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if (name != null && name.equals(parser.getName()) && text != null) {
                    info.put(name, text.trim());
                }
                name = null;
            }
        }
        return info;
    }
}
