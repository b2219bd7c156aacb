/*
 * Parses a JSON array of objects with "name" and "host" strings into HostListLoader entries,
 * stores the list on the owner and wakes a thread waiting on the owner's hostsLock.
 */
package com.garnolix.androidsdk.helpers;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HostListListener implements com.android.volley.Response.Listener<String> {
    final HostListLoader owner;

    HostListListener(HostListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        List<HostListLoader.HostEntry> parsed = new LinkedList<>();

        // A malformed element stops parsing there, keeping entries already parsed; a body that is
        // not an array yields an empty list.
        try {
            final JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                HostListLoader.HostEntry host = new HostListLoader.HostEntry();
                host.name = jsonObject.getString("name");
                host.host = jsonObject.getString("host");
                parsed.add(host);
            }
        } catch (JSONException e) {
        }

        this.owner.hosts = parsed;
        synchronized (this.owner.hostsLock) {
            // notify wakes a single waiting thread, not all of them.
            this.owner.hostsLock.notify();
        }
    }
}
