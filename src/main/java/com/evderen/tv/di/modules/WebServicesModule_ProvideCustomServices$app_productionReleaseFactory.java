/*
 * Produces the GenericServices binding from a Retrofit instance through WebServicesModule's
 * provideCustomServices$app_productionRelease. The returned services object is one of the inputs
 * to the AppDataManager factory.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.data.remote.GenericServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideCustomServices$app_productionReleaseFactory implements Factory<GenericServices> {
  private final WebServicesModule module;

  // The Retrofit provider is queried on each get, not once at construction.
  private final Provider<Retrofit> retrofitProvider;

  public WebServicesModule_ProvideCustomServices$app_productionReleaseFactory(
      WebServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GenericServices get() {
    // Each call asks for Retrofit and runs the module method again; no services object is kept
    // here.
    return provideCustomServices$app_productionRelease(module, retrofitProvider.get());
  }

  public static WebServicesModule_ProvideCustomServices$app_productionReleaseFactory create(
      WebServicesModule module, Provider<Retrofit> retrofitProvider) {
    return new WebServicesModule_ProvideCustomServices$app_productionReleaseFactory(module, retrofitProvider);
  }

  public static GenericServices provideCustomServices$app_productionRelease(
      WebServicesModule instance, Retrofit retrofit) {
    // A null services object from the module causes NullPointerException here, before
    // AppDataManager could receive it.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomServices$app_productionRelease(retrofit));
  }
}
