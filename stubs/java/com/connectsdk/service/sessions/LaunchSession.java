// Stand-in for com.connectsdk.service.sessions.LaunchSession (Connect SDK, not served here): the
// media session a service opened on the TV.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

/**
 * Holds only the service; no app or session id.
 */
public class LaunchSession {
  private DeviceService service;

  public DeviceService getService() {
    return service;
  }

  public void setService(DeviceService service) {
    this.service = service;
  }
}
