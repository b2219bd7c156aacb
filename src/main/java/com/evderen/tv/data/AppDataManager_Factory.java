/*
 * Supplies AppDataManager instances to Dagger by pairing three providers, for TVServices,
 * GenericServices and ChannelsDAO, with the AppDataManager constructor. get() asks each provider
 * for a value on every call, so whether those dependencies are shared is decided by the providers,
 * not by this class.
 */
package com.evderen.tv.data;

import com.evderen.tv.data.database.ChannelsDAO;
import com.evderen.tv.data.remote.GenericServices;
import com.evderen.tv.data.remote.TVServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<TVServices> tvServicesProvider;

  private final Provider<GenericServices> genericServicesProvider;

  private final Provider<ChannelsDAO> channelsDaoProvider;

  public AppDataManager_Factory(Provider<TVServices> tvServicesProvider,
      Provider<GenericServices> genericServicesProvider,
      Provider<ChannelsDAO> channelsDaoProvider) {
    this.tvServicesProvider = tvServicesProvider;
    this.genericServicesProvider = genericServicesProvider;
    this.channelsDaoProvider = channelsDaoProvider;
  }

  @Override
  public AppDataManager get() {
    // Each call builds a new AppDataManager, reading the providers in the constructor's argument
    // order.
    return newInstance(tvServicesProvider.get(), genericServicesProvider.get(), channelsDaoProvider.get());
  }

  // Static entry point that does the same as the constructor and keeps the three providers for
  // later get() calls.
  public static AppDataManager_Factory create(Provider<TVServices> tvServicesProvider,
      Provider<GenericServices> genericServicesProvider,
      Provider<ChannelsDAO> channelsDaoProvider) {
    return new AppDataManager_Factory(tvServicesProvider, genericServicesProvider, channelsDaoProvider);
  }

  // Lets callers build an AppDataManager from ready-made dependencies, with no providers involved.
  public static AppDataManager newInstance(TVServices tvServices, GenericServices genericServices,
      ChannelsDAO channelsDao) {
    return new AppDataManager(tvServices, genericServices, channelsDao);
  }
}
