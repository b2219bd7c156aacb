/*
 * Produces ViewModelProviderFactory through AppModule's
 * provideViewModelFactory$app_productionRelease, given a data manager, a cast controller and a
 * preference manager from the graph. Unlike ViewModelProviderFactory_Factory, which calls the
 * constructor directly, this route lets the module method decide what object is returned. get
 * resolves the three dependencies and hands them, with the module, to the static helper.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.utilities.PrefManager;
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
public final class AppModule_ProvideViewModelFactory$app_productionReleaseFactory implements Factory<ViewModelProviderFactory> {
  // Kept because the provides method belongs to an AppModule instance.
  private final AppModule module;

  private final Provider<AppDataManager> appDataManagerProvider;

  private final Provider<ChromeCastController> chromeCastControllerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public AppModule_ProvideViewModelFactory$app_productionReleaseFactory(AppModule module,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.appDataManagerProvider = appDataManagerProvider;
    this.chromeCastControllerProvider = chromeCastControllerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public ViewModelProviderFactory get() {
    // Arguments are evaluated left to right, so the data manager is resolved first; if any
    // provider throws, the module method is never called.
    return provideViewModelFactory$app_productionRelease(module, appDataManagerProvider.get(), chromeCastControllerProvider.get(), prefManagerProvider.get());
  }

  public static AppModule_ProvideViewModelFactory$app_productionReleaseFactory create(
      AppModule module, Provider<AppDataManager> appDataManagerProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new AppModule_ProvideViewModelFactory$app_productionReleaseFactory(module, appDataManagerProvider, chromeCastControllerProvider, prefManagerProvider);
  }

  public static ViewModelProviderFactory provideViewModelFactory$app_productionRelease(
      AppModule instance, AppDataManager appDataManager,
      ChromeCastController chromeCastController, PrefManager prefManager) {
    // checkNotNullFromProvides makes a null factory from the module fail immediately with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory$app_productionRelease(appDataManager, chromeCastController, prefManager));
  }
}
