/*
 * Builds the ChannelsDB binding by passing a Context from the graph to RoomDBModule's
 * provideChannelsDB$app_productionRelease. Its result feeds
 * RoomDBModule_ProvideChannelsDaoFactory, which in turn feeds the AppDataManager factory.
 */
package com.evderen.tv.di.modules;

import android.content.Context;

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
public final class RoomDBModule_ProvideChannelsDB$app_productionReleaseFactory implements Factory<ChannelsDB> {
  private final RoomDBModule module;

  private final Provider<Context> contextProvider;

  public RoomDBModule_ProvideChannelsDB$app_productionReleaseFactory(RoomDBModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelsDB get() {
    // Each call asks for a Context and runs the module method again; this class keeps no database
    // instance.
    return provideChannelsDB$app_productionRelease(module, contextProvider.get());
  }

  public static RoomDBModule_ProvideChannelsDB$app_productionReleaseFactory create(
      RoomDBModule module, Provider<Context> contextProvider) {
    return new RoomDBModule_ProvideChannelsDB$app_productionReleaseFactory(module, contextProvider);
  }

  public static ChannelsDB provideChannelsDB$app_productionRelease(RoomDBModule instance,
      Context context) {
    // A null database from the module throws NullPointerException here instead of reaching the DAO
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsDB$app_productionRelease(context));
  }
}
