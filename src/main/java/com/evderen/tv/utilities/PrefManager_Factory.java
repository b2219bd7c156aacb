/*
 * Builds PrefManager objects from a Context: get() asks the context provider for a value and
 * passes it to newInstance, which calls the constructor, so each get() constructs a new
 * PrefManager.
 */
package com.evderen.tv.utilities;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PrefManager_Factory implements Factory<PrefManager> {
  private final Provider<Context> contextProvider;

  public PrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefManager get() {
    return newInstance(contextProvider.get());
  }

  public static PrefManager_Factory create(Provider<Context> contextProvider) {
    return new PrefManager_Factory(contextProvider);
  }

  public static PrefManager newInstance(Context context) {
    return new PrefManager(context);
  }
}
