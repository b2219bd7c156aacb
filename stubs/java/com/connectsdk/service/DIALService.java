// Stand-in for com.connectsdk.service.DIALService (Connect SDK, not served here): a DIAL app
// launcher; it plays no media, so it offers none of the media or volume capabilities.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

/**
 * Offers no Launcher methods, unlike the SDK's DIALService, which launches apps on the TV.
 */
public class DIALService extends DeviceService {
  public static final String ID = "DIAL";

  public DIALService(ServiceDescription serviceDescription) {
    super(serviceDescription);
  }
}
