/*
 * Chooses how to measure latency to a host and hands the chosen PingTask, paired with a flag, to
 * connectCallback. With a positive port it builds a ConnectLatencyProbe for host:port at once on
 * the caller's thread, with flag true. Otherwise it starts a TcpProbeTask, which picks between a
 * port-80 connect probe and a PingBlaster on its own thread. createWifiSocket supplies the socket
 * that TcpProbeTask connects with.
 */
package com.garnolix.androidsdk.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnolix.androidsdk.GarnoLixCallback;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

public class PingLauncher {
    public static void dispatchProbe(
            @NonNull Context appContext,
            @NonNull String uniqueId,
            int port,
            String host,
            @NonNull GarnoLixCallback<List<Integer>> pingResults,
            @Nullable GarnoLixCallback<Integer> latencyCallback,
            int pingCount,
            int timeoutSeconds,
            int intervalMs,
            int rounds,
            int batchSize,
            @NonNull GarnoLixCallback<Pair<PingTask, Boolean>> connectCallback) {

        // intervalMs is doubled and rounds multiplied by 1000 before reaching the probe, as
        // TcpProbeTask does on its port-80 path; for example, intervalMs 250 and rounds 3 become
        // 500 and 3000. batchSize matters only for the PingBlaster fallback.
        if(port > 0) {
            PingTask tcpPing = new ConnectLatencyProbe(
                    appContext,
                    host + ":" + port,
                    pingResults,
                    latencyCallback,
                    pingCount,
                    timeoutSeconds,
                    intervalMs * 2,
                    rounds * 1000,
                    0);
            connectCallback.onResponse(new Pair<>(tcpPing, true));
            return;
        }
        new TcpProbeTask(
                host,
                appContext,
                pingResults,
                latencyCallback,
                pingCount,
                timeoutSeconds,
                intervalMs,
                rounds,
                connectCallback,
                batchSize).start();
    }

    /**
     * On API 21+ the socket is bound to the first Wi-Fi network that is connected or connecting,
     * so probes avoid mobile data. Older versions get a plain socket. Without such a network it
     * throws IOException, which the probes report as a failed connect.
     */
    @SuppressLint("MissingPermission")
    static Socket createWifiSocket(Context context) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network wifiNetwork = null;
            // The first network in getAllNetworks order with Wi-Fi transport that is connected or
            // connecting wins; networks whose capabilities or info are null are skipped.
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                NetworkInfo info = connectivityManager.getNetworkInfo(network);
                if (capabilities != null && info != null && capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI) && info.isConnectedOrConnecting()) {
                    wifiNetwork = network;
                    break;
                }
            }
            if (wifiNetwork == null) {
                throw new IOException("No connected Wi-Fi network");
            }
            // The socket comes back unconnected; TcpProbeTask sets its options and connects it.
            return wifiNetwork.getSocketFactory().createSocket();
        }
        return new Socket();
    }
}
