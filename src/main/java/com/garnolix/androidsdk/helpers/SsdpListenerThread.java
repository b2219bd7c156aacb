/*
 * Runs one SSDP search on a worker thread. It stores a fresh MulticastSocket in the query and
 * sends the request built by SsdpQuery. It then blocks in receive and appends each reply's text to
 * query.responses under the query's lock. The thread ends only through an exception, such as the
 * one receive throws when the socket is closed.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.WorkerThread;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * Opens the query's socket, sends the M-SEARCH to the SSDP group address (the setting
 * "garnolix.ssdp.group", host:port) and to each extra host (port 1900 unless given as host:port),
 * then collects every reply until the socket is closed.
 */
class SsdpListenerThread extends WorkerThread {
    /** Seconds a device may wait before it answers (MX). */
    private static final int MAX_RESPONSE_DELAY_SECONDS = 2;
    final SsdpQuery query;

    SsdpListenerThread(SsdpQuery query) {
        this.query = query;
    }

    private void send(byte[] search, String hostAndPort, int defaultPort) throws Exception {
        int colon = hostAndPort.lastIndexOf(':');
        boolean hasPort = colon > 0 && hostAndPort.indexOf(':') == colon;
        InetAddress address = InetAddress.getByName(hasPort ? hostAndPort.substring(0, colon) : hostAndPort);
        int port = hasPort ? Integer.parseInt(hostAndPort.substring(colon + 1)) : defaultPort;
        query.socket.send(new DatagramPacket(search, search.length, address, port));
    }

    @Override
    public void run() {
        try {
            query.socket = new MulticastSocket();
            byte[] search = SsdpQuery.buildSearchRequest(MAX_RESPONSE_DELAY_SECONDS, query.searchTarget)
                    .getBytes(StandardCharsets.US_ASCII);
            // A bad group setting throws to the outer catch and ends the thread before anything is
            // sent to the extra hosts. A bad extra host is only logged, and the remaining hosts
            // are still tried.
            send(search, SsdpQuery.groupAddress(), 1900);
            if (query.extraHosts != null) {
                for (String host : query.extraHosts) {
                    try {
                        send(search, host, 1900);
                    } catch (Exception e) {
                        Logger.trace("SSDPQuery", "search to " + host + " failed: " + e);
                    }
                }
            }
            byte[] buffer = new byte[8192];
            while (!query.socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                query.socket.receive(packet);
                // The buffer is reused, so each reply is copied into a String before the next
                // receive overwrites it. Datagrams over 8192 bytes are cut.
                String response = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                synchronized (query) {
                    query.responses.add(response);
                }
            }
        } catch (Exception e) {
            // closing the socket ends the receive loop here
            Logger.trace("SSDPQuery", "listener ended: " + e);
        }
    }
}
