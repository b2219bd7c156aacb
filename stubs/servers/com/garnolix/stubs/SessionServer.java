/*
 * Stand-in for the measurement session server of the GarnoLix SDK's maker (the session client of
 * BaseSessionTask, address from ProbeSettings' session server host and port), which cannot be had
 * here. It speaks the line protocol SessionClient describes on loopback: OPEN binds the UDP port
 * asked for and answers every datagram on it; TIMEOUT_CHECK opens a UDP port that answers "CP s"
 * to the START sender s seconds after the start for each check point s. dropPort makes it stay
 * silent on a port, as a firewall dropping UDP there would; setSessionLifetimeMs makes it stop
 * answering check points later than that, as a NAT forgetting the session would.
 */
package com.garnolix.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SessionServer {

    private final ServerSocket serverSocket;
    private final List<DatagramSocket> udpSockets = Collections.synchronizedList(new ArrayList<DatagramSocket>());
    private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
    private final Map<Integer, DatagramSocket> openPorts = new HashMap<>();
    private final Set<Integer> droppedPorts = Collections.synchronizedSet(new HashSet<Integer>());
    private volatile long sessionLifetimeMs = Long.MAX_VALUE;
    private volatile boolean stopped = false;

    public SessionServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "SessionServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String getHost() {
        return "127.0.0.1";
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void dropPort(int port) {
        droppedPorts.add(port);
    }

    public void setSessionLifetimeMs(long sessionLifetimeMs) {
        this.sessionLifetimeMs = sessionLifetimeMs;
    }

    /** The RESULT lines the clients sent, as "port open|closed". */
    public List<String> getResults() {
        return new ArrayList<>(results);
    }

    public void stop() {
        stopped = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (udpSockets) {
            for (DatagramSocket socket : udpSockets) {
                socket.close();
            }
        }
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                final Socket client = serverSocket.accept();
                Thread session = new Thread(() -> serve(client), "SessionServer-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split(" ");
                switch (parts[0]) {
                    case "OPEN": {
                        int port = Integer.parseInt(parts[1]);
                        boolean opened = openEchoPort(port);
                        write(out, (opened ? "READY " : "FAIL ") + port);
                        break;
                    }
                    case "RESULT":
                        results.add(parts[1] + " " + parts[2]);
                        break;
                    case "TIMEOUT_CHECK":
                        write(out, "TIMEOUT_PORT " + openTimeoutCheckPort());
                        break;
                    case "BYE":
                        return;
                    default:
                        write(out, "ERROR " + parts[0]);
                }
            }
        } catch (IOException | RuntimeException e) {
            // the session ends with its connection
        }
    }

    private static void write(OutputStream out, String line) throws IOException {
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private synchronized boolean openEchoPort(final int port) {
        if (openPorts.containsKey(port)) {
            return true;
        }
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            return false;
        }
        openPorts.put(port, socket);
        udpSockets.add(socket);
        Thread echo = new Thread(() -> {
            byte[] buffer = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    if (droppedPorts.contains(port)) {
                        continue;
                    }
                    byte[] answer = ("OPEN " + port).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }, "SessionServer-udp-" + port);
        echo.setDaemon(true);
        echo.start();
        return true;
    }

    private int openTimeoutCheckPort() throws IOException {
        final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        udpSockets.add(socket);
        Thread check = new Thread(() -> {
            try {
                byte[] buffer = new byte[1024];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                long start = System.currentTimeMillis();
                SocketAddress sender = packet.getSocketAddress();
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
                if (!text.startsWith("START ")) {
                    return;
                }
                for (String item : text.substring(6).split(",")) {
                    int checkPoint = Integer.parseInt(item.trim());
                    long due = start + checkPoint * 1000L;
                    long wait = due - System.currentTimeMillis();
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                    if (checkPoint * 1000L > sessionLifetimeMs) {
                        return;
                    }
                    byte[] answer = ("CP " + checkPoint).getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(answer, answer.length, sender));
                }
            } catch (IOException | InterruptedException | RuntimeException e) {
                // the check ends with its socket
            } finally {
                socket.close();
            }
        }, "SessionServer-timeout-check");
        check.setDaemon(true);
        check.start();
        return socket.getLocalPort();
    }
}
