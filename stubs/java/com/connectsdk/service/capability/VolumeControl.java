// Stand-in for com.connectsdk.service.capability.VolumeControl (Connect SDK, not served here).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * Lacks the SDK's setVolume, getVolume and volume and mute subscriptions.
 */
public interface VolumeControl {
  String Volume_Get = "VolumeControl.Get";
  String Volume_Set = "VolumeControl.Set";
  String Volume_Up_Down = "VolumeControl.UpDown";
  String Mute_Get = "VolumeControl.Mute.Get";
  String Mute_Set = "VolumeControl.Mute.Set";

  void volumeUp(ResponseListener<Object> listener);

  void volumeDown(ResponseListener<Object> listener);

  void setMute(boolean isMute, ResponseListener<Object> listener);

  void getMute(MuteListener listener);

  interface MuteListener extends ResponseListener<Boolean> {
  }
}
