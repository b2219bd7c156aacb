// Stand-in for com.connectsdk.device.ConnectableDevice (Connect SDK, not served here): one TV found
// by discovery (from the connectsdk.devices setting, see SSDPDiscoveryProvider). It is the TV
// itself too: it keeps what it was told - connected, the media playing, volume, mute, stopped -
// and logs each command (tag "ConnectSDK"), so a run or a test can read it back.
package com.connectsdk.device;

import android.util.Log;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
  private static final String TAG = "ConnectSDK";

  private final String id;
  private final String friendlyName;
  private final Map<String, DeviceService> services = new LinkedHashMap<>();
  private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
  private final Deque<Integer> playErrors = new ArrayDeque<>();
  private final List<String> told = new CopyOnWriteArrayList<>();
  private boolean connected;
  private MediaInfo playingMedia;
  private boolean stopped = true;
  private float volume = 0.5f;
  private boolean mute;

  public ConnectableDevice(ServiceDescription description) {
    id = description.getUUID();
    friendlyName = description.getFriendlyName();
    playErrors.addAll(description.getPlayErrors());
  }

  public String getId() {
    return id;
  }

  public String getFriendlyName() {
    return friendlyName;
  }

  public void addService(DeviceService service) {
    service.setDevice(this);
    services.put(service.getServiceName(), service);
  }

  public Collection<DeviceService> getServices() {
    return services.values();
  }

  public DeviceService getServiceByName(String serviceName) {
    return services.get(serviceName);
  }

  public List<ConnectableDeviceListener> getListeners() {
    return listeners;
  }

  public void addListener(ConnectableDeviceListener listener) {
    if (!listeners.contains(listener)) listeners.add(listener);
  }

  public boolean isConnected() {
    return connected;
  }

  /** The TV answers on the main thread: pairing first where a service needs it, then ready. */
  public void connect() {
    told("connect");
    if (connected) return;
    DeviceService pairing = null;
    if (DiscoveryManager.getInstance().getPairingLevel() == DiscoveryManager.PairingLevel.ON) {
      for (DeviceService service : services.values()) {
        if (service.getPairingType() != DeviceService.PairingType.NONE) pairing = service;
      }
    }
    final DeviceService pairingService = pairing;
    // In the Connect SDK the device is ready only once its services connect, which for a service
    // needing pairing means after the pairing is done; this stub posts onPairingRequired and then
    // onDeviceReady in the same main-thread step, without waiting for any pairing.
    Util.runOnUI(() -> {
      if (pairingService != null) {
        for (ConnectableDeviceListener listener : listeners) {
          listener.onPairingRequired(this, pairingService, pairingService.getPairingType());
        }
      }
      connected = true;
      told("ready");
      for (ConnectableDeviceListener listener : listeners) listener.onDeviceReady(this);
    });
  }

  public void disconnect() {
    told("disconnect");
    if (!connected) return;
    connected = false;
    Util.runOnUI(() -> {
      for (ConnectableDeviceListener listener : listeners) listener.onDeviceDisconnected(this);
    });
  }

  public void cancelPairing() {
    // Only logs here; the Connect SDK's cancelPairing passes the cancel on to each of the device's
    // services.
    told("cancelPairing");
  }

  public <T> T getCapability(Class<T> controllerClass) {
    for (DeviceService service : services.values()) {
      if (controllerClass.isInstance(service)) return controllerClass.cast(service);
    }
    return null;
  }

  public boolean hasCapabilities(String... capabilities) {
    List<String> offered = new ArrayList<>();
    for (DeviceService service : services.values()) offered.addAll(service.getCapabilities());
    for (String capability : capabilities) {
      if (!offered.contains(capability)) return false;
    }
    return true;
  }

  public MediaPlayer getMediaPlayer() {
    return getCapability(MediaPlayer.class);
  }

  public MediaControl getMediaControl() {
    return getCapability(MediaControl.class);
  }

  // ---- The TV's side: what its services were told, kept for reading back. ----

  public void told(String command) {
    told.add(command);
    Log.i(TAG, id + ": " + command);
  }

  /** Plays the media, or returns the status code the TV answers this request with. */
  public Integer play(String serviceName, MediaInfo mediaInfo) {
    told(serviceName + " playMedia " + mediaInfo.getUrl());
    Integer error = playErrors.poll();
    if (error != null) {
      told("error " + error);
      return error;
    }
    playingMedia = mediaInfo;
    stopped = false;
    return null;
  }

  public void stopMedia(String command) {
    told(command);
    playingMedia = null;
    stopped = true;
  }

  public void setVolume(float volume) {
    this.volume = Math.max(0f, Math.min(1f, volume));
    told("volume " + this.volume);
  }

  public void setMute(boolean mute) {
    this.mute = mute;
    told("mute " + mute);
  }

  public float getVolume() {
    return volume;
  }

  public boolean isMute() {
    return mute;
  }

  public MediaInfo getPlayingMedia() {
    return playingMedia;
  }

  public boolean isStopped() {
    return stopped;
  }

  public List<String> getToldCommands() {
    return Collections.unmodifiableList(told);
  }
}
