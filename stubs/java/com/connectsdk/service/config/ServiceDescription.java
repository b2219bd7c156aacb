// Stand-in for com.connectsdk.service.config.ServiceDescription (Connect SDK, not served here):
// what discovery learnt about one service of a TV. Here it comes from the connectsdk.devices
// setting (see SSDPDiscoveryProvider), not from an SSDP answer.
package com.connectsdk.service.config;

import java.util.List;

/**
 * Immutable here, with no IP address, port or setters, all of which the SDK's ServiceDescription
 * has.
 */
public class ServiceDescription {
  private final String uuid;
  private final String friendlyName;
  private final String manufacturer;
  private final String serviceID;
  /** Stand-in only: status codes the TV answers to its first play requests (e.g. 500). */
  private final List<Integer> playErrors;

  public ServiceDescription(String uuid, String friendlyName, String manufacturer,
      String serviceID, List<Integer> playErrors) {
    this.uuid = uuid;
    this.friendlyName = friendlyName;
    this.manufacturer = manufacturer;
    this.serviceID = serviceID;
    this.playErrors = playErrors;
  }

  public String getUUID() {
    return uuid;
  }

  public String getFriendlyName() {
    return friendlyName;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getServiceID() {
    return serviceID;
  }

  public List<Integer> getPlayErrors() {
    return playErrors;
  }
}
