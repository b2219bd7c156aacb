/*
 * A Volley request that carries one SOAP envelope to a WANCommonInterfaceConfig control URL and
 * delivers the raw response text to its listener. The WanSoapTask, HTTP method, URL, action and
 * envelope are all fixed at construction.
 */
package com.garnolix.androidsdk.probe;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A UPnP SOAP call: posts the envelope as text/xml with the SOAPACTION header naming the
 * WANCommonInterfaceConfig service and the action; the answer is the response body.
 */
class SoapRequest extends Request<String> {
    private static final String SERVICE = "urn:schemas-upnp-org:service:WANCommonInterfaceConfig:1";
    final WanSoapTask task;
    private final Response.Listener<String> listener;
    private final String action;
    private final String body;

    SoapRequest(WanSoapTask task, int method, String url, Response.Listener<String> listener,
                Response.ErrorListener errorListener, String action, String body) {
        super(method, url, errorListener);
        this.task = task;
        this.listener = listener;
        this.action = action;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The header value is quoted, as UPnP requires: for GetTotalBytesSent it is the service
        // URN, then "#GetTotalBytesSent", all inside double quotes.
        headers.put("SOAPACTION", "\"" + SERVICE + "#" + action + "\"");
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "text/xml; charset=\"utf-8\"";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Encoded as UTF-8 to match the charset named in the content type.
        return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded as UTF-8 whatever charset the response declares; the cache entry
        // comes from the response headers.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
