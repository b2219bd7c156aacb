/*
 * Lets a task read the LAN hosts that another task found by ARP.
 */
package com.garnolix.androidsdk.probe;

import java.util.Map;

/**
 * Whatever holds the ARP result: the hosts found on the LAN, IP address to MAC address.
 */
public interface HostSource {
    Map<String, String> getHostMap();
}
