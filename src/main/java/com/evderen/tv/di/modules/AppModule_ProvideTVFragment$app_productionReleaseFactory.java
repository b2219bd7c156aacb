/*
 * Supplies TVFragment objects from AppModule; the module method takes no arguments, so only the
 * module instance is stored.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.ui.main.tv.TVFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideTVFragment$app_productionReleaseFactory implements Factory<TVFragment> {
  private final AppModule module;

  public AppModule_ProvideTVFragment$app_productionReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TVFragment get() {
    // Nothing is stored between calls; each get goes back to the module method.
    return provideTVFragment$app_productionRelease(module);
  }

  public static AppModule_ProvideTVFragment$app_productionReleaseFactory create(AppModule module) {
    return new AppModule_ProvideTVFragment$app_productionReleaseFactory(module);
  }

  public static TVFragment provideTVFragment$app_productionRelease(AppModule instance) {
    // The fragment returned by the module must not be null, or this check throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTVFragment$app_productionRelease());
  }
}
