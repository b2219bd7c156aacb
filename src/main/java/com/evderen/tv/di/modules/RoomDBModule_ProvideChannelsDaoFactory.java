/*
 * Obtains ChannelsDAO from a ChannelsDB supplied by another provider, forming the link Context to
 * ChannelsDB to ChannelsDAO to AppDataManager in this graph.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.data.database.ChannelsDAO;
import com.evderen.tv.data.database.ChannelsDB;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomDBModule_ProvideChannelsDaoFactory implements Factory<ChannelsDAO> {
  // The DAO is taken through this RoomDBModule instance, with the database passed in as an
  // argument.
  private final RoomDBModule module;

  private final Provider<ChannelsDB> channelsDBProvider;

  public RoomDBModule_ProvideChannelsDaoFactory(RoomDBModule module,
      Provider<ChannelsDB> channelsDBProvider) {
    this.module = module;
    this.channelsDBProvider = channelsDBProvider;
  }

  @Override
  public ChannelsDAO get() {
    // Each get first requests a ChannelsDB from its provider, then passes it to the module method.
    return provideChannelsDao(module, channelsDBProvider.get());
  }

  public static RoomDBModule_ProvideChannelsDaoFactory create(RoomDBModule module,
      Provider<ChannelsDB> channelsDBProvider) {
    return new RoomDBModule_ProvideChannelsDaoFactory(module, channelsDBProvider);
  }

  public static ChannelsDAO provideChannelsDao(RoomDBModule instance, ChannelsDB channelsDB) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsDao(channelsDB));
  }
}
