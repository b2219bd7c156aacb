/*
 * Common start-once-and-cancel contract for the SDK's latency probes, so callers can hold either
 * kind.
 */
package com.garnolix.androidsdk.helpers;

/**
 * A latency probe that can be started once and cancelled: PingBlaster (ICMP) and
 * ConnectLatencyProbe (TCP connect).
 */
public interface PingTask {
    void start();

    void cancel();
}
