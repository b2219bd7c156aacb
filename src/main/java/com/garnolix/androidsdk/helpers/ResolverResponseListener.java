/*
 * Handles a successful response in the DynamicPingBlasterTargetResolver chain. It stores and logs
 * the body, lets the resolver parse it into its variables, copies the variables named in hostList
 * into the resolver's results, and then asks the resolver for the next request.
 */
package com.garnolix.androidsdk.helpers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ResolverResponseListener implements com.android.volley.Response.Listener<String> {
    final DynamicPingBlasterTargetResolver resolver;
    final String url;
    final String hostKey;
    final List<String> hostList;

    ResolverResponseListener(
        DynamicPingBlasterTargetResolver resolver,
        String url,
        String hostKey,
        List<String> hostList) {
        this.resolver = resolver;
        this.url = url;
        this.hostKey = hostKey;
        this.hostList = hostList;
    }

    @Override
    public void onResponse(String response) {
        this.resolver.variables.put("AUTHORIZATION_RESPONSE_BODY", response);
        this.resolver.requestLog.add("onResponse|||" + response);

        // The body is tried first as an object, then as an array, and whichever parse fails is
        // ignored. If both fail, the lookup below sees only variables already present.
        try {
            this.resolver.parseJSONObject(this.hostKey, new JSONObject(response));
        } catch (Exception e) {
        }

        try {
            this.resolver.parseJSONArray(this.hostKey, new JSONArray(response));
        } catch (Exception e) {
        }

        if (this.hostList != null) {
            // The loop variable shadows the hostKey field and names each entry of hostList; keys
            // mapped to null are skipped.
            for(String hostKey: this.hostList){
                if (this.resolver.variables.containsKey(hostKey) && this.resolver.variables.get(hostKey) != null) {
                    this.resolver.requestLog.add("onResponseFoundResultHostLocation|||" + hostKey + "|||" + this.resolver.variables.get(hostKey));
                    this.resolver.results.add(this.resolver.variables.get(hostKey));
                }
            }
        }

        this.resolver.requestLog.add("onResponseProcessed|||" + this.resolver.variables.toString());
        // Called whatever the parsing outcome, so one bad body does not stall the chain.
        this.resolver.processNextRequest();
    }
}
