// Stand-in for com.connectsdk.service.WebOSTVService (Connect SDK, not served here): an LG webOS
// TV's service (play, stop, volume, mute); it asks for first-screen pairing when pairing is on.
package com.connectsdk.service;

import com.connectsdk.service.config.ServiceDescription;

/**
 * Lacks the SDK's app launching, key and power control.
 */
public class WebOSTVService extends MediaRendererService {
  public static final String ID = "webOS TV";

  public WebOSTVService(ServiceDescription serviceDescription) {
    super(serviceDescription);
  }

  @Override
  public PairingType getPairingType() {
    return PairingType.FIRST_SCREEN;
  }
}
