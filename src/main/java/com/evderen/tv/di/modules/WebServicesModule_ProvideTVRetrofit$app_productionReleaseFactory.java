/*
 * Supplies a Retrofit instance. get() takes an OkHttpClient from the provider given to create and
 * passes it to WebServicesModule.provideTVRetrofit, so the client's settings come from that
 * provider.
 */
package com.evderen.tv.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class WebServicesModule_ProvideTVRetrofit$app_productionReleaseFactory implements Factory<Retrofit> {
  private final WebServicesModule module;

  private final Provider<OkHttpClient> clientProvider;

  public WebServicesModule_ProvideTVRetrofit$app_productionReleaseFactory(
      WebServicesModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideTVRetrofit$app_productionRelease(module, clientProvider.get());
  }

  public static WebServicesModule_ProvideTVRetrofit$app_productionReleaseFactory create(
      WebServicesModule module, Provider<OkHttpClient> clientProvider) {
    return new WebServicesModule_ProvideTVRetrofit$app_productionReleaseFactory(module, clientProvider);
  }

  public static Retrofit provideTVRetrofit$app_productionRelease(WebServicesModule instance,
      OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideTVRetrofit$app_productionRelease(client));
  }
}
