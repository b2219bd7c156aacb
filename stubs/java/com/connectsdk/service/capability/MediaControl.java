// Stand-in for com.connectsdk.service.capability.MediaControl (Connect SDK, not served here).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * Only stop; the SDK's also has play, pause, seek.
 */
public interface MediaControl {
  void stop(ResponseListener<Object> listener);
}
