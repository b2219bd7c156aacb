/*
 * Supplies the TVServices object. get() fetches a Retrofit from its provider and passes it to
 * WebServicesModule.provideTVServices, so each call yields whatever the module builds from that
 * Retrofit.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.data.remote.TVServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class WebServicesModule_ProvideTVServices$app_productionReleaseFactory implements Factory<TVServices> {
  private final WebServicesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WebServicesModule_ProvideTVServices$app_productionReleaseFactory(
      WebServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TVServices get() {
    return provideTVServices$app_productionRelease(module, retrofitProvider.get());
  }

  public static WebServicesModule_ProvideTVServices$app_productionReleaseFactory create(
      WebServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new WebServicesModule_ProvideTVServices$app_productionReleaseFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this static method directly. The null check
   * rejects a null module result with an exception before it is returned.
   */
  public static TVServices provideTVServices$app_productionRelease(WebServicesModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTVServices$app_productionRelease(retrofit));
  }
}
