/*
 * Supplies an OkHttpClient to the Dagger graph. Each get() call reads the application Context from
 * its provider and passes it, with the held WebServicesModule, to the module's provideTVOkHttp
 * method. A null result from that method is rejected with an exception instead of being returned.
 */
package com.evderen.tv.di.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class WebServicesModule_ProvideTVOkHttp$app_productionReleaseFactory implements Factory<OkHttpClient> {
  private final WebServicesModule module;

  private final Provider<Context> applicationContextProvider;

  public WebServicesModule_ProvideTVOkHttp$app_productionReleaseFactory(WebServicesModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public OkHttpClient get() {
    // This factory keeps no client of its own, so every call builds through the module again; any
    // sharing of one client must come from whoever wraps or calls this factory.
    return provideTVOkHttp$app_productionRelease(module, applicationContextProvider.get());
  }

  public static WebServicesModule_ProvideTVOkHttp$app_productionReleaseFactory create(
      WebServicesModule module, Provider<Context> applicationContextProvider) {
    return new WebServicesModule_ProvideTVOkHttp$app_productionReleaseFactory(module, applicationContextProvider);
  }

  public static OkHttpClient provideTVOkHttp$app_productionRelease(WebServicesModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideTVOkHttp$app_productionRelease(applicationContext));
  }
}
