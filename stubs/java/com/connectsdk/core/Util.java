// Stand-in for com.connectsdk.core.Util (Connect SDK, not served here): runs device answers on the
// main thread, as the real SDK delivers them.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Util {
  private static final Handler handler = new Handler(Looper.getMainLooper());

  private Util() {
  }

  public static void runOnUI(Runnable runnable) {
    handler.post(runnable);
  }

  public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
    if (listener == null) return;
    runOnUI(() -> listener.onSuccess(object));
  }

  public static void postError(final ResponseListener<?> listener, final ServiceCommandError error) {
    if (listener == null) return;
    runOnUI(() -> listener.onError(error));
  }
}
