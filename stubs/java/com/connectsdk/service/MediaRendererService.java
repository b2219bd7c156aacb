// Part of the Connect SDK stand-in (no such class in the SDK): what DLNAService and
// WebOSTVService share - playing media, stopping, volume and mute on the stand-in TV.
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.Arrays;
import java.util.List;

public abstract class MediaRendererService extends DeviceService
    implements MediaPlayer, MediaControl, VolumeControl {
  private static final float VOLUME_STEP = 0.01f;

  protected MediaRendererService(ServiceDescription serviceDescription) {
    super(serviceDescription);
  }

  @Override
  public List<String> getCapabilities() {
    // Lists only volume and mute capabilities; the SDK's DLNA and webOS services also report
    // MediaPlayer and MediaControl ones such as playing video and stopping, so capability checks
    // for those fail here.
    return Arrays.asList(Volume_Get, Volume_Set, Volume_Up_Down, Mute_Get, Mute_Set);
  }

  @Override
  public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
    Integer errorCode = device.play(getServiceName(), mediaInfo);
    if (errorCode != null) {
      Util.postError(listener, new ServiceCommandError(errorCode, "TV answered " + errorCode));
      return;
    }
    LaunchSession session = new LaunchSession();
    session.setService(this);
    Util.postSuccess(listener, new MediaLaunchObject(session, this));
  }

  @Override
  public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
    device.stopMedia(getServiceName() + " closeMedia");
    Util.postSuccess(listener, null);
  }

  @Override
  public void stop(ResponseListener<Object> listener) {
    device.stopMedia(getServiceName() + " stop");
    Util.postSuccess(listener, null);
  }

  @Override
  public void volumeUp(ResponseListener<Object> listener) {
    device.setVolume(device.getVolume() + VOLUME_STEP);
    Util.postSuccess(listener, null);
  }

  @Override
  public void volumeDown(ResponseListener<Object> listener) {
    device.setVolume(device.getVolume() - VOLUME_STEP);
    Util.postSuccess(listener, null);
  }

  @Override
  public void setMute(boolean isMute, ResponseListener<Object> listener) {
    device.setMute(isMute);
    Util.postSuccess(listener, null);
  }

  @Override
  public void getMute(MuteListener listener) {
    Util.postSuccess(listener, device.isMute());
  }
}
