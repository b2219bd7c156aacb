// Stand-in for com.connectsdk.service.capability.listeners.ResponseListener (Connect SDK, not
// served here): the answer to one command sent to a TV.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
  void onSuccess(T object);

  void onError(ServiceCommandError error);
}
