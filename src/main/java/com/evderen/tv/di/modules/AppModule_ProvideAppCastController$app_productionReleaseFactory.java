/*
 * Supplies AppCastController instances by delegating to AppModule's
 * provideAppCastController$app_productionRelease with a Context taken from the graph. get pulls
 * the Context from its provider and hands both to the static helper, which calls the module method
 * and rejects a null result.
 */
package com.evderen.tv.di.modules;

import android.content.Context;

import com.evderen.tv.utilities.casting.AppCastController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppCastController$app_productionReleaseFactory implements Factory<AppCastController> {
  // The module is held because the provides method is an instance method on AppModule.
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppCastController$app_productionReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppCastController get() {
    // No result is kept; every get calls the module method again with a freshly requested Context.
    return provideAppCastController$app_productionRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideAppCastController$app_productionReleaseFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppCastController$app_productionReleaseFactory(module, contextProvider);
  }

  public static AppCastController provideAppCastController$app_productionRelease(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a missing controller fails here rather than at a later use site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppCastController$app_productionRelease(context));
  }
}
