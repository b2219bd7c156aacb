/*
 * Resolves ping targets by walking a JSON array of request steps one at a time through a Volley
 * queue. index marks the current step. resumeProcessing sends that step with its placeholders
 * filled from variables, and the step's listeners feed the answer back through parseJSONObject and
 * parseJSONArray. processNextRequest then moves on to the next step. variables and results build
 * up over the whole chain, so a later step can use any value an earlier answer produced. After the
 * last step, a copy of results is posted to the callback, and requestLog keeps a trace of every
 * request and of the final list.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garnolix.androidsdk.GarnoLixCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs a configured chain of HTTP requests that ends in ping targets. Each step of the chain is
 * {url, method (GET or POST), headers, body, hostKey, hosts}: "${NAME}" in url, headers and body
 * is replaced by the variable NAME, which earlier answers set (every value of a JSON answer under
 * its key, and the whole last body as AUTHORIZATION_RESPONSE_BODY). Every value found under
 * hostKey, and the variables named in hosts, become targets. The callback gets the targets once
 * the last step has answered.
 */
public class DynamicPingBlasterTargetResolver {
    /**
     * One flat map for the whole chain: a key seen again, at any nesting depth or in any step,
     * overwrites the earlier value.
     */
    final Map<String, String> variables = new HashMap<>();
    /**
     * Holds entries of the form "request|||url" for each request sent and "done|||[...]" once the
     * chain ends.
     */
    final List<String> requestLog = new ArrayList<>();
    /**
     * Duplicates are kept, so a host found twice is pinged twice.
     */
    final List<String> results = new ArrayList<>();
    private final JSONArray requests;
    private final RequestQueue requestQueue;
    private final GarnoLixCallback<List<String>> callback;
    @NonNull private final Handler handler;
    private int index = 0;

    public DynamicPingBlasterTargetResolver(@NonNull Context context, @NonNull JSONArray requests,
                                            @NonNull GarnoLixCallback<List<String>> callback) {
        this.requests = requests;
        this.requestQueue = Volley.newRequestQueue(context, new HttpStackFactory(context));
        this.callback = callback;
        this.handler = GarnoLixCallback.getHandler();
    }

    /** Takes every value of json into the variables; a value under hostKey is also a target. */
    void parseJSONObject(String hostKey, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                parseJSONObject(hostKey, (JSONObject) value);
            } else if (value instanceof JSONArray) {
                parseJSONArray(hostKey, (JSONArray) value);
            } else if (value != null && value != JSONObject.NULL) {
                variables.put(key, String.valueOf(value));
                if (key.equals(hostKey)) {
                    results.add(String.valueOf(value));
                }
            }
        }
    }

    void parseJSONArray(String hostKey, JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            Object value = json.opt(i);
            if (value instanceof JSONObject) {
                parseJSONObject(hostKey, (JSONObject) value);
            } else if (value instanceof JSONArray) {
                parseJSONArray(hostKey, (JSONArray) value);
            }
        }
    }

    /**
     * Replaces every known ${NAME}, and leaves placeholders for unknown names as they are. For
     * example, with TOKEN=abc, "Bearer ${TOKEN}" becomes "Bearer abc".
     */
    private String substitute(String text) {
        if (text == null) {
            return null;
        }
        for (Map.Entry<String, String> variable : variables.entrySet()) {
            text = text.replace("${" + variable.getKey() + "}", variable.getValue());
        }
        return text;
    }

    final void processNextRequest() {
        index++;
        resumeProcessing();
    }

    /** Sends the current step of the chain, or hands over the targets after the last one. */
    public void resumeProcessing() {
        // The callback gets a copy, so later changes to results do not reach it; an empty requests
        // array goes straight here.
        if (index >= requests.length()) {
            requestLog.add("done|||" + results);
            callback.postResponse(handler, new ArrayList<>(results));
            return;
        }
        JSONObject step = requests.optJSONObject(index);
        // An entry that is not an object is skipped rather than failing the chain.
        if (step == null) {
            processNextRequest();
            return;
        }
        // A step without "url" gets the empty string, while a step without "body" keeps a null
        // body, and getBody then sends none.
        final String url = substitute(step.optString("url"));
        final String body = substitute(step.optString("body", null));
        final Map<String, String> headers = new HashMap<>();
        JSONObject stepHeaders = step.optJSONObject("headers");
        if (stepHeaders != null) {
            Iterator<String> names = stepHeaders.keys();
            while (names.hasNext()) {
                String name = names.next();
                headers.put(name, substitute(stepHeaders.optString(name)));
            }
        }
        // hostList stays null when the step has no "hosts" array.
        List<String> hostList = null;
        JSONArray hosts = step.optJSONArray("hosts");
        if (hosts != null) {
            hostList = new ArrayList<>();
            for (int i = 0; i < hosts.length(); i++) {
                hostList.add(hosts.optString(i));
            }
        }
        // Anything other than POST, in any letter case, including a missing method, is sent as
        // GET.
        int method = "POST".equalsIgnoreCase(step.optString("method")) ? Request.Method.POST : Request.Method.GET;
        requestLog.add("request|||" + url);
        requestQueue.add(new StringRequest(method, url,
                new ResolverResponseListener(this, url, step.optString("hostKey", null), hostList),
                new ResolverErrorListener(this, url)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are fixed when the step is sent, so variables set later do not
                // change this request.
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }
        });
    }
}
