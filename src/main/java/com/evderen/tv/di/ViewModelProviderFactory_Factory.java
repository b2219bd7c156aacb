/*
 * Builds ViewModelProviderFactory objects from three providers: a data manager, a cast controller
 * and a preference manager. The graph keeps one instance of this class, obtained through create,
 * and calls get each time it needs a ViewModelProviderFactory. The static newInstance is the
 * direct route when the three dependencies are already resolved.
 */
package com.evderen.tv.di;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.utilities.PrefManager;
import com.evderen.tv.utilities.casting.ChromeCastController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelProviderFactory_Factory implements Factory<ViewModelProviderFactory> {
  // Providers are stored instead of values, so dependencies are looked up only when get runs, not
  // at construction.
  private final Provider<AppDataManager> appDataManagerProvider;

  private final Provider<ChromeCastController> chromeCastControllerProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public ViewModelProviderFactory_Factory(Provider<AppDataManager> appDataManagerProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.appDataManagerProvider = appDataManagerProvider;
    this.chromeCastControllerProvider = chromeCastControllerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public ViewModelProviderFactory get() {
    // Each call asks every provider again, in argument order, and constructs a new
    // ViewModelProviderFactory; nothing is cached in this class.
    return newInstance(appDataManagerProvider.get(), chromeCastControllerProvider.get(), prefManagerProvider.get());
  }

  public static ViewModelProviderFactory_Factory create(
      Provider<AppDataManager> appDataManagerProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new ViewModelProviderFactory_Factory(appDataManagerProvider, chromeCastControllerProvider, prefManagerProvider);
  }

  public static ViewModelProviderFactory newInstance(AppDataManager appDataManager,
      ChromeCastController chromeCastController, PrefManager prefManager) {
    return new ViewModelProviderFactory(appDataManager, chromeCastController, prefManager);
  }
}
