/*
 * Finds hosts that share every part of subnetHost except the last, probing last parts 0 to 255 in
 * 16 range tasks and collecting IP-to-MAC pairs from the kernel's neighbour tables. Each scanRange
 * call counts one completed task and rereads the tables under the helper's lock. When completions
 * match starts, finish either launches another round, while maxDurationMs has not elapsed since
 * start, or hands the results map to the callback.
 */
package com.garnolix.androidsdk.helpers;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ArpDiscoveryHelper {
    private long startTime;
    private final GarnoLixCallback<Map<String, String>> callback;
    /**
     * Written from several scan threads at once; the callback receives this same map, keyed by IP
     * text.
     */
    private final Map<String, String> results = Collections.synchronizedMap(new HashMap<> ());
    private final String subnetHost;
    private final int maxDurationMs;
    private final int timeoutMs;
    /**
     * Both counters only grow, and they change only under this object's lock, which start and
     * finish also hold. Each round adds 16, so the second round ends when both reach 32.
     */
    private int startedTasks;
    private int completedTasks;

    public ArpDiscoveryHelper(
            @NonNull String subnetHost,
            int timeoutMs,
            int maxDurationMs,
            GarnoLixCallback<Map<String, String>> callback) {
        this.subnetHost = subnetHost;
        this.timeoutMs = timeoutMs;
        this.maxDurationMs = maxDurationMs;
        this.callback = callback;
    }

    /**
     * subnetHost needs a '.', or substring throws before any probe. Example: 'a.b.c.23' gives
     * domain 'a.b.c' and probes 'a.b.c.N' for each N from startIndex to endIndex inclusive,
     * skipping the device's own address and hosts already found.
     */
    final void scanRange(int startIndex, int endIndex) {
        int dotIndex = this.subnetHost.lastIndexOf('.');
        String domain = this.subnetHost.substring(0, dotIndex);

        for (int i = startIndex; i <= endIndex; i++) {
            String iteratedHost = String.format("%1$s.%2$d", domain, i);
            try
            {
                if(!iteratedHost.equalsIgnoreCase(this.subnetHost)
                        && !results.containsKey(iteratedHost)) {
                    InetAddress inetAddress = InetAddress.getByName(iteratedHost);
                    // Below API 29 a reachable host is not stored here; it enters results only
                    // through /proc/net/arp.
                    if(inetAddress.isReachable(this.timeoutMs)) {
                        // reachable hosts on API 29+ get a placeholder MAC
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            results.put(iteratedHost, "02:00:00:00:00:00");
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        synchronized (this) {
            completedTasks++;
            readArpTable();
            if(completedTasks == startedTasks) {
                finish();
            }
        }
    }

    private void startScanTask(int fromIndexInclusive, int toIndexInclusive) {
        this.startedTasks++;
        new ArpScanTask(this, fromIndexInclusive, toIndexInclusive).start();
    }

    /**
     * Called from scanRange with the lock held, so the tasks it schedules raise startedTasks
     * without interleaving with other ranges' completion checks. Example: maxDurationMs 10000 with
     * 4000 ms rounds rescans at 4000 and 8000 ms and delivers at 12000 ms.
     */
    private void finish() {
        Logger.verbose("ARPDiscoveryHelper",
                "done() called after: " + (SystemClock.uptimeMillis() - startTime) +
                " milliseconds", "Result count: " + results.size());

        // rescan until the maximum duration has passed
        if(this.maxDurationMs > SystemClock.uptimeMillis() - startTime) {
            scheduleScans();
        } else {
            this.callback.onResponse(this.results);
        }
    }

    private void scheduleScans() {
        // i runs 0, 16, ..., 240, giving 16 inclusive ranges from 0–15 to 240–255.
        for(int i=0; i<=255; i+=16) {
            startScanTask(i, Math.min(i + 15, 255));
        }
    }

    void readArpTable(){
        try
        {
            BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = br.readLine()) != null)
            {
                // The fourth field is the MAC. The header line splits to 'IP', 'address', 'HW',
                // 'type', so 'type' fails the pattern and the header is dropped, as are the
                // all-zero MACs of incomplete entries.
                String [] splitted = line.split(" +");
                if (splitted != null && splitted.length >= 4)
                {
                    String ip = splitted[0];
                    String mac = splitted[3];
                    if (mac.matches("..:..:..:..:..:..") && !mac.equalsIgnoreCase("00:00:00:00:00:00"))
                    {
                        // Existing entries win here, so a placeholder set by scanRange stays.
                        if(!results.containsKey(ip)) {
                            this.results.put(ip, mac);
                        }
                    }
                }
            }
            br.close();
        }
        catch (Exception e)
        {
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Process process = Runtime.getRuntime().exec("ip neigh");
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String inputLine;
                while((inputLine = in.readLine()) != null) {
                    // An 'ip neigh' entry reads address, 'dev', interface, 'lladdr', MAC, so the
                    // MAC is field 4; put overwrites here, replacing scanRange's placeholders.
                    String [] splitted = inputLine.split(" +");
                    if (splitted != null && splitted.length >= 5)
                    {
                        String ip = splitted[0];
                        String mac = splitted[4];
                        if (mac.matches("..:..:..:..:..:..") && !mac.equalsIgnoreCase("00:00:00:00:00:00"))
                        {
                            this.results.put(ip, mac);
                        }
                    }
                }
                in.close();
                process.destroy();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void start() {
        this.startTime = SystemClock.uptimeMillis();
        scheduleScans();
    }
}
