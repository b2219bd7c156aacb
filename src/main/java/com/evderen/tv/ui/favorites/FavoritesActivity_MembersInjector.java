/*
 * Fills the dependency fields of a FavoritesActivity after the activity object already exists. The
 * four providers are stored when the injector is built and are only asked for values inside
 * injectMembers, once each per call. The view-model factory goes through the base-activity setter
 * first, then the three fields declared on FavoritesActivity itself are assigned by the static
 * helpers below.
 */
package com.evderen.tv.ui.favorites;

import android.content.Context;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.ui.base.BaseActivity_MembersInjector;
import com.evderen.tv.utilities.casting.AppCastController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<AppCastController> appCastControllerProvider;

  private final Provider<AppDataManager> appDataManagerProvider;

  /**
   * Only stores the providers, so building the injector triggers no lookups; create is the static
   * equivalent of this constructor.
   */
  public FavoritesActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<Context> appContextProvider, Provider<AppCastController> appCastControllerProvider,
      Provider<AppDataManager> appDataManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.appContextProvider = appContextProvider;
    this.appCastControllerProvider = appCastControllerProvider;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  public static MembersInjector<FavoritesActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<Context> appContextProvider, Provider<AppCastController> appCastControllerProvider,
      Provider<AppDataManager> appDataManagerProvider) {
    return new FavoritesActivity_MembersInjector(viewModelProviderFactoryProvider, appContextProvider, appCastControllerProvider, appDataManagerProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // The inherited setter runs before the subclass fields, so the base class already holds its
    // view-model factory when the other fields are written.
    BaseActivity_MembersInjector.injectSetFactory(instance, viewModelProviderFactoryProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectAppCastController(instance, appCastControllerProvider.get());
    injectAppDataManager(instance, appDataManagerProvider.get());
  }

  /**
   * Each helper writes straight to the named field, so that field must stay visible to this
   * package and the signature string must be changed with it if the field is renamed or moved.
   */
  @InjectedFieldSignature("com.evderen.tv.ui.favorites.FavoritesActivity.appContext")
  public static void injectAppContext(FavoritesActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("com.evderen.tv.ui.favorites.FavoritesActivity.appCastController")
  public static void injectAppCastController(FavoritesActivity instance,
      AppCastController appCastController) {
    instance.appCastController = appCastController;
  }

  @InjectedFieldSignature("com.evderen.tv.ui.favorites.FavoritesActivity.appDataManager")
  public static void injectAppDataManager(FavoritesActivity instance,
      AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }
}
