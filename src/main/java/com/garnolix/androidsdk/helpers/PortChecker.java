/*
 * Tests UDP reachability by sending a short text datagram from an ephemeral socket. The port
 * counts as open only when a reply comes back from the same address and port. start runs the check
 * on a new worker thread and calls the listener from that thread.
 */
package com.garnolix.androidsdk.helpers;

import androidx.annotation.NonNull;

import com.garnolix.androidsdk.WorkerThread;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Checks on a worker thread whether UDP gets through to a port the session server has opened: it
 * sends a datagram there and waits for the server's answer, a few times. The listener learns
 * whether an answer came.
 */
public class PortChecker {

    public interface PortCheckResultListener {
        void onResult(boolean open);
    }

    /**
     * Three attempts of 500 ms each bound the wait for replies at roughly 1.5 seconds.
     */
    private static final int ATTEMPTS = 3;
    private static final int ATTEMPT_TIMEOUT_MS = 500;

    @NonNull
    private final InetAddress server;
    private final int port;
    @NonNull
    private final PortCheckResultListener listener;

    public PortChecker(@NonNull InetAddress server, int port, @NonNull PortCheckResultListener listener) {
        this.server = server;
        this.port = port;
        this.listener = listener;
    }

    public void start() {
        new WorkerThread() {
            @Override
            public void run() {
                listener.onResult(check());
            }
        }.start();
    }

    private boolean check() {
        // The payload carries the port number as text, for example "PORTCHECK 5000".
        byte[] probe = ("PORTCHECK " + port).getBytes(StandardCharsets.UTF_8);
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(ATTEMPT_TIMEOUT_MS);
            // One buffer serves every attempt. Replies longer than 512 bytes are truncated, which
            // does not affect the result because only the sender is checked.
            byte[] buffer = new byte[512];
            for (int i = 0; i < ATTEMPTS; i++) {
                socket.send(new DatagramPacket(probe, probe.length, server, port));
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    // A timeout moves on to the next attempt, which sends the probe again.
                    continue;
                }
                // only the server's answer from the checked port counts
                if (reply.getPort() == port && reply.getAddress().equals(server)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A socket or send failure ends all remaining attempts, and the check reports false.
            Logger.log("PortChecker", "port " + port + ": " + e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }
}
