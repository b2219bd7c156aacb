/*
 * Speaks the line-based session protocol for a BaseSessionTask over one TCP socket, and for the
 * timeout check over one UDP socket. connect must run before any other call. Requests are
 * serialized on this object, so each reply line is read by the request that sent it. Port opening
 * and the timeout check run on worker threads and report back through callbacks; a broken session
 * or a finished check ends the owning task. close says BYE and then closes both sockets, which
 * also unblocks a UDP receive still waiting.
 */
package com.garnolix.androidsdk.tasks;


import androidx.annotation.NonNull;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;
import com.garnolix.androidsdk.helpers.Logger;
import com.garnolix.androidsdk.probe.UdpPortCheckTask;
import com.garnolix.androidsdk.probe.UdpSessionTimeoutListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session with the measurement session server: a TCP connection carrying one text line per
 * request and per answer.
 * <ul>
 * <li>"OPEN port" - the server opens that UDP port and answers every datagram on it;
 * answer "READY port" or "FAIL port".</li>
 * <li>"RESULT port open|closed" - a port check result for the server's record; no answer.</li>
 * <li>"TIMEOUT_CHECK" - the server opens a UDP port for a session timeout check; answer
 * "TIMEOUT_PORT port". A datagram "START s1,s2,..." sent to that port asks the server to answer
 * "CP s" to its sender s seconds after the start, for each check point s.</li>
 * <li>"BYE" - ends the session.</li>
 * </ul>
 */
public class SessionClient {

    /**
     * Both limits bound blocking: a connect or a reply line that takes longer than 5000 ms fails
     * with an IOException.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int REPLY_TIMEOUT_MS = 5000;
    /**
     * How long after a check point its answer may still come.
     */
    private static final int CHECK_POINT_GRACE_MS = 2000;

    @NonNull
    private final BaseSessionTask task;
    @NonNull
    private final String host;
    private final int port;
    private Socket socket;
    private BufferedReader in;
    private OutputStream out;
    private DatagramSocket timeoutCheckSocket;
    private volatile boolean closed = false;

    SessionClient(@NonNull BaseSessionTask task, @NonNull String host, int port) {
        this.task = task;
        this.host = host;
        this.port = port;
    }

    void connect() throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
        // The read timeout makes request fail instead of blocking forever on a silent server.
        socket.setSoTimeout(REPLY_TIMEOUT_MS);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = socket.getOutputStream();
    }

    /**
     * The address of the session server, where its UDP ports are.
     */
    public InetAddress getServerAddress() {
        return socket.getInetAddress();
    }

    /**
     * Refuses once closed is set, so no line is written after close has marked the session closed.
     */
    private synchronized void send(String line) throws IOException {
        if (closed) {
            throw new IOException("session closed");
        }
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Synchronized across send and readLine, so two threads cannot interleave their requests and
     * take each other's replies.
     */
    private synchronized String request(String line) throws IOException {
        send(line);
        String reply = in.readLine();
        if (reply == null) {
            throw new IOException("session ended by the server");
        }
        return reply;
    }

    /**
     * Has the server open the UDP port; the callback then learns on a worker thread whether the
     * server side is ready. A broken session ends the task unsuccessfully instead.
     */
    public void openUdpPort(final int udpPort, final GarnoLixCallback<Boolean> portCheck) {
        new WorkerThread() {
            @Override
            public void run() {
                boolean ready;
                try {
                    // Only an exact echo counts as ready: for port 5000, READY 5000 gives true,
                    // while FAIL 5000 or READY 5001 give false.
                    ready = ("READY " + udpPort).equals(request("OPEN " + udpPort));
                } catch (IOException e) {
                    Logger.log("SessionClient", "OPEN " + udpPort + " failed: " + e);
                    // On a broken session the callback is never called; the task ends
                    // unsuccessfully instead.
                    task.finish(false);
                    return;
                }
                portCheck.onResponse(ready);
            }
        }.start();
    }

    /**
     * Records a port check result in the task's report and tells the server.
     */
    public void addPortResult(UdpPortCheckTask.PortResult result) {
        // ProbeReport's methods lock the report itself, so holding its monitor makes the read, the
        // append and the put one step, and two threads adding at once both land in the array. The
        // first result creates the array with one entry.
        synchronized (task.getReport()) {
            JSONArray results = (JSONArray) task.getReport().getResult("udpPortCheck");
            if (results == null) {
                results = new JSONArray();
            }
            try {
                results.put(new JSONObject().put("port", result.port).put("open", result.open));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            task.getReport().putResult("udpPortCheck", results);
        }

        try {
            // The report keeps the result even when this line cannot be sent.
            send("RESULT " + result.port + " " + (result.open ? "open" : "closed"));
        } catch (IOException e) {
            Logger.log("SessionClient", "RESULT not sent: " + e);
        }
    }

    /**
     * Runs the session timeout check on a worker thread: the server answers on one UDP session at
     * each of the listener's check points, and the check ends at the first check point whose
     * answer does not come, or when the listener stops it. Then the listener records the result
     * and the task finishes.
     */
    public void startSessionTimeoutCheck(final UdpSessionTimeoutListener listener) {
        new WorkerThread() {
            @Override
            public void run() {
                List<Integer> checkPoints = listener.getCheckPoints();
                int missed = -1;
                try {
                    // Stored under this object's lock, the one close holds, so close can close it
                    // and make a blocked receive fail.
                    DatagramSocket udp = new DatagramSocket();
                    synchronized (SessionClient.this) {
                        timeoutCheckSocket = udp;
                    }

                    String reply = request("TIMEOUT_CHECK");
                    if (!reply.startsWith("TIMEOUT_PORT ")) {
                        throw new IOException("unexpected answer: " + reply);
                    }
                    // A non-numeric port throws NumberFormatException, which the catch below
                    // handles like an IOException.
                    int serverPort = Integer.parseInt(reply.substring("TIMEOUT_PORT ".length()).trim());

                    StringBuilder start = new StringBuilder("START ");
                    for (int i = 0; i < checkPoints.size(); i++) {
                        if (i > 0) {
                            start.append(',');
                        }
                        start.append(checkPoints.get(i));
                    }
                    byte[] startData = start.toString().getBytes(StandardCharsets.UTF_8);
                    long startTime = BaseTask.monotonicMillis();
                    udp.send(new DatagramPacket(startData, startData.length, getServerAddress(), serverPort));

                    byte[] buffer = new byte[512];
                    checks:
                    for (int checkPoint : checkPoints) {
                        // Each check point gets its seconds plus the grace. With START sent at
                        // time t and check points 30,60, the answer for 30 must come by t+32000 ms
                        // and the one for 60 by t+62000 ms.
                        long deadline = startTime + checkPoint * 1000L + CHECK_POINT_GRACE_MS;
                        while (true) {
                            long wait = deadline - BaseTask.monotonicMillis();
                            // Checking before setSoTimeout keeps the timeout positive, since 0
                            // would mean waiting without limit.
                            if (wait <= 0) {
                                missed = checkPoint;
                                break checks;
                            }
                            udp.setSoTimeout((int) wait);
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                            try {
                                udp.receive(packet);
                            } catch (SocketTimeoutException e) {
                                missed = checkPoint;
                                break checks;
                            }
                            // Datagrams longer than the 512-byte buffer are cut off, and anything
                            // not starting with CP is ignored.
                            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
                            if (!text.startsWith("CP ")) {
                                continue;
                            }
                            int answered = Integer.parseInt(text.substring(3).trim());
                            // The listener sees every answer and can stop the check by returning
                            // false, which leaves missed at -1.
                            if (!listener.onCheckPoint(packet.getAddress().getHostAddress(), answered)) {
                                break checks;
                            }
                            // An answer for an earlier check point, such as CP 30 while waiting
                            // for 60, keeps the wait going until the current deadline.
                            if (answered >= checkPoint) {
                                break;
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    Logger.log("SessionClient", "session timeout check ended: " + e);
                    // When close has ended the check because the task is already finished,
                    // onFinished is skipped. Otherwise the check still ends with the missed value
                    // reached so far, or -1 if none.
                    if (task.isFinished()) {
                        return;
                    }
                }
                task.finish(listener.onFinished(missed));
            }
        }.start();
    }

    synchronized void close() {
        if (closed) {
            return;
        }
        // BYE goes out before closed is set, since send refuses every line after that.
        try {
            send("BYE");
        } catch (IOException e) {
            // the server has gone already
        }
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (timeoutCheckSocket != null) {
            timeoutCheckSocket.close();
        }
    }
}
