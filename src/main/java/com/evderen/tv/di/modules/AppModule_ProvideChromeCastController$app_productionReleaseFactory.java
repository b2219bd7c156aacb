/*
 * Supplies ChromeCastController instances by passing a Context from the graph to AppModule's
 * provideChromeCastController$app_productionRelease. The same controller type is also requested by
 * both ViewModelProviderFactory factories through a provider of this kind.
 */
package com.evderen.tv.di.modules;

import android.content.Context;

import com.evderen.tv.utilities.casting.ChromeCastController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideChromeCastController$app_productionReleaseFactory implements Factory<ChromeCastController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideChromeCastController$app_productionReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChromeCastController get() {
    // The Context is requested on every call, and the module method runs each time; this class
    // keeps no instance between calls.
    return provideChromeCastController$app_productionRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideChromeCastController$app_productionReleaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideChromeCastController$app_productionReleaseFactory(module, contextProvider);
  }

  public static ChromeCastController provideChromeCastController$app_productionRelease(
      AppModule instance, Context context) {
    // A null return from the module method is turned into a NullPointerException at this point,
    // naming it as a provides method that returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideChromeCastController$app_productionRelease(context));
  }
}
