/*
 * Assembles AppDataManager from two remote service interfaces and the channels DAO by calling
 * WebServicesModule's provideAppDataManager$app_productionRelease. get resolves TVServices,
 * GenericServices and ChannelsDAO from their providers and passes them, with the module, to the
 * static helper. The resulting manager is what both ViewModelProviderFactory routes take as their
 * first dependency.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.data.database.ChannelsDAO;
import com.evderen.tv.data.remote.GenericServices;
import com.evderen.tv.data.remote.TVServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideAppDataManager$app_productionReleaseFactory implements Factory<AppDataManager> {
  private final WebServicesModule module;

  // Holds the provider for TVServices; the other two providers follow the same lazy pattern.
  private final Provider<TVServices> tVServicesProvider;

  private final Provider<GenericServices> genericServicesProvider;

  private final Provider<ChannelsDAO> channelsDAOProvider;

  public WebServicesModule_ProvideAppDataManager$app_productionReleaseFactory(
      WebServicesModule module, Provider<TVServices> tVServicesProvider,
      Provider<GenericServices> genericServicesProvider,
      Provider<ChannelsDAO> channelsDAOProvider) {
    this.module = module;
    this.tVServicesProvider = tVServicesProvider;
    this.genericServicesProvider = genericServicesProvider;
    this.channelsDAOProvider = channelsDAOProvider;
  }

  @Override
  public AppDataManager get() {
    // Dependencies resolve in order TVServices, GenericServices, ChannelsDAO; a failure in any of
    // them stops before the module method runs.
    return provideAppDataManager$app_productionRelease(module, tVServicesProvider.get(), genericServicesProvider.get(), channelsDAOProvider.get());
  }

  public static WebServicesModule_ProvideAppDataManager$app_productionReleaseFactory create(
      WebServicesModule module, Provider<TVServices> tVServicesProvider,
      Provider<GenericServices> genericServicesProvider,
      Provider<ChannelsDAO> channelsDAOProvider) {
    return new WebServicesModule_ProvideAppDataManager$app_productionReleaseFactory(module, tVServicesProvider, genericServicesProvider, channelsDAOProvider);
  }

  public static AppDataManager provideAppDataManager$app_productionRelease(
      WebServicesModule instance, TVServices TVServices, GenericServices genericServices,
      ChannelsDAO channelsDAO) {
    // The module's result is checked for null, and NullPointerException is thrown if the module
    // returns none.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDataManager$app_productionRelease(TVServices, genericServices, channelsDAO));
  }
}
