/*
 * Lets a task read SSDP responses without knowing which task gathered them.
 */
package com.garnolix.androidsdk.probe;

import com.garnolix.androidsdk.helpers.SsdpQuery;

import java.util.List;

/**
 * Whatever holds the SSDP discovery result: the responses with their fetched descriptions.
 */
public interface TrafficMonitor {
    List<SsdpQuery.SsdpResult> getSsdpResults();
}
