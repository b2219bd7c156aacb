/*
 * Runs on its own worker thread, so connectCallback is invoked there rather than on the caller's
 * thread. The fields only carry PingLauncher's arguments through to whichever probe run picks; the
 * one-off connect test is the only network use here.
 */
package com.garnolix.androidsdk.helpers;

import android.content.Context;
import android.util.Pair;

import com.garnolix.androidsdk.GarnoLixCallback;
import com.garnolix.androidsdk.WorkerThread;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Checks whether port 80 on the host accepts a TCP connection over Wi-Fi. Hands connectCallback a
 * ConnectLatencyProbe with true, or else a PingBlaster with false.
 */
final class TcpProbeTask extends WorkerThread {
    /**
     * Raw GarnoLixCallback types, so the Pair and the ping results pass through without generic
     * type checks.
     */
    final GarnoLixCallback connectCallback, pingResults, latencyCallback;
    final String host;
    final Context context;
    final int pingCount;
    final int timeoutSeconds;
    final int intervalMs;
    final int rounds;
    final int batchSize;

    TcpProbeTask(
            String host,
            Context context,
            GarnoLixCallback pingResults,
            GarnoLixCallback latencyCallback,
            int pingCount,
            int timeoutSeconds,
            int intervalMs,
            int rounds,
            GarnoLixCallback connectCallback,
            int batchSize) {

        this.host = host;
        this.context = context;
        this.pingResults = pingResults;
        this.latencyCallback = latencyCallback;
        this.pingCount = pingCount;
        this.timeoutSeconds = timeoutSeconds;
        this.intervalMs = intervalMs;
        this.rounds = rounds;
        this.connectCallback = connectCallback;
        this.batchSize = batchSize;
    }

    @Override
    public void run() {
        InetSocketAddress hostPort;
        Socket soc = null;
        try {
            // A failed name lookup, no Wi-Fi network from createWifiSocket, a refused connection
            // or a connect taking over 500 ms all throw IOException and lead to the fallback
            // below.
            InetAddress hostAddress = InetAddress.getByName(host);
            hostPort = new InetSocketAddress(hostAddress, 80);
            int checkTimeoutMs = 500;

            soc = PingLauncher.createWifiSocket(context);
            soc.setTcpNoDelay(true);
            soc.setKeepAlive(false);
            soc.setTrafficClass(46);
            // 500 ms bounds both the connect and any read on this test socket.
            soc.setSoTimeout(checkTimeoutMs);
            soc.connect(hostPort, checkTimeoutMs);

            PingTask tcpPing = new ConnectLatencyProbe(
                    context,
                    host + ":80",
                    pingResults,
                    latencyCallback,
                    pingCount,
                    timeoutSeconds,
                    intervalMs * 2,
                    rounds * 1000,
                    0);
            // onResponse runs before the finally block, so the test socket is still open during
            // the callback and is closed once it returns.
            this.connectCallback.onResponse(new Pair<>(tcpPing, true));
            return;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(soc != null) {
                try
                {
                    soc.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // port 80 is not reachable, fall back to ICMP ping
        PingBlaster icmpPing = new PingBlaster(
                this.host,
                this.pingResults,
                this.latencyCallback,
                this.pingCount,
                this.timeoutSeconds,
                this.intervalMs,
                this.rounds,
                this.batchSize);
        // The fallback gets intervalMs and rounds unscaled, plus batchSize, unlike the connect
        // probe above.
        this.connectCallback.onResponse(new Pair<>(icmpPing, false));
    }
}
