// Stand-in for com.connectsdk.discovery.DiscoveryManager (Connect SDK, not served here): joins the
// services SSDPDiscoveryProvider finds (from the connectsdk.devices setting) into one
// ConnectableDevice per uuid, keeping only services of a registered class, and tells the
// listeners on the main thread.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
  public enum PairingLevel { OFF, ON }

  private static DiscoveryManager instance;

  private final Context context;
  private final Map<String, Class<? extends DeviceService>> deviceClasses = new LinkedHashMap<>();
  private final Map<String, ConnectableDevice> allDevices = new LinkedHashMap<>();
  private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
  private PairingLevel pairingLevel = PairingLevel.OFF;
  private boolean searching;

  private DiscoveryManager(Context context) {
    this.context = context;
  }

  public static synchronized void init(Context context) {
    instance = new DiscoveryManager(context);
  }

  public static synchronized DiscoveryManager getInstance() {
    if (instance == null) throw new Error("Call DiscoveryManager.init(Context) first");
    return instance;
  }

  public void registerDeviceService(Class<? extends DeviceService> deviceClass,
      Class<SSDPDiscoveryProvider> discoveryClass) {
    // The discoveryClass argument is ignored here, since discover() always uses
    // SSDPDiscoveryProvider; the Connect SDK registers the given provider as well.
    try {
      deviceClasses.put((String) deviceClass.getField("ID").get(null), deviceClass);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(deviceClass + " has no ID", e);
    }
  }

  public void addListener(DiscoveryManagerListener listener) {
    listeners.add(listener);
  }

  public void setPairingLevel(PairingLevel pairingLevel) {
    this.pairingLevel = pairingLevel;
  }

  public PairingLevel getPairingLevel() {
    return pairingLevel;
  }

  public Map<String, ConnectableDevice> getAllDevices() {
    return allDevices;
  }

  public void start() {
    if (searching) return;
    searching = true;
    // Discovery here is one pass, posted once per manager, as nothing resets searching; the
    // Connect SDK's start() keeps its providers searching until stopped.
    Util.runOnUI(this::discover);
  }

  private void discover() {
    List<ConnectableDevice> added = new ArrayList<>();
    try {
      for (ServiceDescription description : new SSDPDiscoveryProvider().discover()) {
        Class<? extends DeviceService> deviceClass = deviceClasses.get(description.getServiceID());
        if (deviceClass == null) continue;
        ConnectableDevice device = allDevices.get(description.getUUID());
        if (device == null) {
          device = new ConnectableDevice(description);
          allDevices.put(description.getUUID(), device);
          added.add(device);
        }
        device.addService(deviceClass.getConstructor(ServiceDescription.class).newInstance(description));
      }
    } catch (RuntimeException | ReflectiveOperationException e) {
      for (DiscoveryManagerListener listener : listeners) {
        listener.onDiscoveryFailed(this, new ServiceCommandError(0, e.toString()));
      }
      return;
    }
    for (ConnectableDevice device : added) {
      for (DiscoveryManagerListener listener : listeners) listener.onDeviceAdded(this, device);
    }
  }
}
