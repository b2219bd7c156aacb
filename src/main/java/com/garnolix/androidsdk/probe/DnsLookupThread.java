/*
 * Runs on its own worker thread for a DnsLookupTask. Each configured host is resolved in turn, and
 * its addresses are gathered as strings into one JSONObject keyed by host name. The object is
 * filed in the report before the task finishes, and the task fails if any single host did not
 * resolve.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.helpers.Logger;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves each configured DNS lookup host with the system resolver and files the addresses of
 * each in the report under "dnsLookup" (an empty list for a name that does not resolve). The task succeeds when every host
 * resolved.
 */
class DnsLookupThread extends WorkerThread {
    final DnsLookupTask task;

    DnsLookupThread(DnsLookupTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        boolean allResolved = true;
        JSONObject lookups = new JSONObject();
        for (String host : task.config.getDnsLookupHosts()) {
            List<String> addresses = new ArrayList<>();
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    addresses.add(address.getHostAddress());
                }
            } catch (Exception e) {
                // getAllByName throws before any address is added, so a failed host keeps an empty
                // list but still gets its key.
                Logger.info("DNSLookupTask", "Lookup failed for " + host + ": " + e);
                allResolved = false;
            }
            try {
                // A host listed twice keeps only the addresses of its last lookup, because put
                // replaces the key.
                lookups.put(host, new JSONArray(addresses));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        task.getReport().putResult("dnsLookup", lookups);
        task.finish(allResolved);
    }
}
