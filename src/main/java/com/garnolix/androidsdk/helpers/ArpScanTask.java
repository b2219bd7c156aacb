/*
 * A daemon worker that runs one range of an ARP sweep by calling scanRange on its helper, so each
 * instance probes its own range of last octets on its own thread.
 */
package com.garnolix.androidsdk.helpers;

import com.garnolix.androidsdk.WorkerThread;

/**
 * One slice of an ARP sweep: probes the last octets from..to of the helper's subnet.
 */
class ArpScanTask extends WorkerThread {
    final ArpDiscoveryHelper helper;
    final int from;
    final int to;

    ArpScanTask(ArpDiscoveryHelper helper, int from, int to) {
        this.helper = helper;
        this.from = from;
        this.to = to;
    }

    @Override
    public void run() {
        helper.scanRange(from, to);
    }
}
