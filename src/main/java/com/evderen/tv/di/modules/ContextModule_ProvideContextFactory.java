/*
 * The graph reaches the module's Context through this factory. get delegates to the static
 * provideContext, which calls the module method and rejects a null result. Callers can also use
 * the static form to get the Context without creating a factory instance.
 */
package com.evderen.tv.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context held by ContextModule.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  // The module whose provideContext answers every get call.
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  // Throws NullPointerException if the module method returns null.
  public static Context provideContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
