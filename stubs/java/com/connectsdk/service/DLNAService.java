// Stand-in for com.connectsdk.service.DLNAService (Connect SDK, not served here): a DLNA media
// renderer on a stand-in TV (play, stop, volume, mute).
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

/**
 * The SDK's DLNAService extends DeviceService directly.
 */
public class DLNAService extends MediaRendererService {
  public static final String ID = "DLNA";

  public DLNAService(ServiceDescription serviceDescription) {
    super(serviceDescription);
  }
}
