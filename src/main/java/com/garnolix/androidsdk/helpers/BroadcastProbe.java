/*
 * Sends SSDP M-SEARCH datagrams to a broadcast address and gathers the UDP replies into
 * BroadcastResult objects. All of the work happens inside start, synchronously. One socket both
 * sends and then receives, so replies come back to its ephemeral port. A single deadline, measured
 * from the first send, bounds both the sending and the listening. Any I/O failure ends the probe
 * early but still delivers the replies gathered so far. The listener is called exactly once per
 * start, directly, without going through the callback handler.
 */
package com.garnolix.androidsdk.helpers;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One broadcast discovery probe: sends packetCount SSDP-style M-SEARCH datagrams (search target
 * st, MX mx) to the broadcast address (the setting "garnolix.broadcast.address") on port,
 * sendDelay ms apart, then collects replies until timeout ms have passed since the first send.
 * With sendResponseIPMatch only replies whose LOCATION names the sender's own address are kept.
 * start runs on the calling thread and hands the replies to the listener before it returns.
 */
public class BroadcastProbe {
    private final int port;
    private final boolean sendResponseIPMatch;
    private final int timeout;
    private final String st;
    private final String mx;
    private final int packetCount;
    private final int sendDelay;
    private final GarnoLixCallback<List<BroadcastResult>> listener;

    public BroadcastProbe(int port, boolean sendResponseIPMatch, int timeout, String st, String mx,
                          int packetCount, int sendDelay,
                          @NonNull GarnoLixCallback<List<BroadcastResult>> listener) {
        this.port = port;
        this.sendResponseIPMatch = sendResponseIPMatch;
        this.timeout = timeout;
        this.st = st;
        this.mx = mx;
        this.packetCount = packetCount;
        this.sendDelay = sendDelay;
        this.listener = listener;
    }

    public static class BroadcastResult {
        public final String address;
        public final int port;
        public final String response;

        BroadcastResult(String address, int port, String response) {
            this.address = address;
            this.port = port;
            this.response = response;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("address", address);
                json.put("port", port);
                json.put("response", response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    public void start() {
        List<BroadcastResult> results = new ArrayList<>();
        // Defaults to the limited broadcast address; setting the system property to a subnet
        // broadcast address sends there instead.
        String broadcast = System.getProperty("garnolix.broadcast.address", "255.255.255.255");
        // The request lines end in CRLF, and the empty line at the end closes the header block.
        String search = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + broadcast + ":" + port + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + mx + "\r\n"
                + "ST: " + st + "\r\n"
                + "\r\n";
        byte[] data = search.getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket socket = new DatagramSocket()) {
            // The socket must allow broadcast, otherwise sending to a broadcast address fails.
            socket.setBroadcast(true);
            InetAddress target = InetAddress.getByName(broadcast);
            // The clock starts before the first send, so send delays count against the timeout.
            // For example, packetCount 3, sendDelay 500 and timeout 3000 spend about 1000 ms
            // sending and leave about 2000 ms for listening.
            long begin = System.currentTimeMillis();
            for (int i = 0; i < packetCount; i++) {
                socket.send(new DatagramPacket(data, data.length, target, port));
                // There is no sleep after the last packet, so listening starts right away.
                if (i < packetCount - 1) {
                    Thread.sleep(sendDelay);
                }
            }
            // A reply longer than 8192 bytes is cut to the buffer length. The buffer is reused,
            // which is safe because each reply is copied into a String before the next receive.
            byte[] buffer = new byte[8192];
            while (true) {
                // The remaining time is worked out again before every receive, so a stream of
                // replies can never stretch listening past the deadline.
                long left = begin + timeout - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                // left is above zero here, so setSoTimeout never gets 0, which would mean waiting
                // forever. The cast is safe because left never exceeds timeout, which is an int.
                socket.setSoTimeout((int) left);
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String sender = reply.getAddress().getHostAddress();
                String text = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
                // Replies that fail the LOCATION check are dropped without ending the loop.
                if (sendResponseIPMatch && !locationNames(text, sender)) {
                    continue;
                }
                results.add(new BroadcastResult(sender, reply.getPort(), text));
            }
        } catch (Exception e) {
            Logger.info("BroadcastProbe", "probe on port " + port + " failed: " + e);
        }
        // Runs on the thread that called start, and gets an empty list when nothing answered.
        listener.onResponse(results);
    }

    /** True when the reply's LOCATION header URL has address as its host. */
    private static boolean locationNames(String reply, String address) {
        try {
            // A missing header, a malformed URL, or a host that differs from the sender all give
            // false, because every exception is caught.
            return new java.net.URL(SsdpQuery.extractHeader(reply, "LOCATION")).getHost().equals(address);
        } catch (Exception e) {
            return false;
        }
    }
}
