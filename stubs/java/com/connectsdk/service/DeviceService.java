// Stand-in for com.connectsdk.service.DeviceService (Connect SDK, not served here): one service
// (DLNA, DIAL, webOS) of a stand-in TV. Whatever it is told is kept by its ConnectableDevice.
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.Collections;
import java.util.List;

public class DeviceService {
  public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

  protected final ServiceDescription serviceDescription;
  protected ConnectableDevice device;

  public DeviceService(ServiceDescription serviceDescription) {
    this.serviceDescription = serviceDescription;
  }

  /** Called by ConnectableDevice.addService: the TV this service belongs to. */
  public void setDevice(ConnectableDevice device) {
    this.device = device;
  }

  public String getServiceName() {
    return serviceDescription.getServiceID();
  }

  public ServiceDescription getServiceDescription() {
    return serviceDescription;
  }

  public PairingType getPairingType() {
    return PairingType.NONE;
  }

  public List<String> getCapabilities() {
    // Always empty in this stub, so a DIALService reports no capabilities, whereas the SDK's
    // services report the ones they support.
    return Collections.emptyList();
  }

  public void cancelPairing() {
    device.told(getServiceName() + " cancelPairing");
  }

  public void disconnect() {
    device.disconnect();
  }

  public void closeLaunchSession(LaunchSession launchSession, ResponseListener<Object> listener) {
    if (launchSession == null) {
      Util.postError(listener, new ServiceCommandError(0, "no launch session"));
      return;
    }
    device.stopMedia(getServiceName() + " closeLaunchSession");
    Util.postSuccess(listener, null);
  }
}
