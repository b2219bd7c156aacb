/*
 * Fills a TVFragment's fields after the fragment object exists. It holds four providers and asks
 * each one once per injectMembers call, first handing the view-model factory to BaseFragment's
 * setter and then assigning the ChromeCastController, AppDataManager and AppCastController fields
 * declared on TVFragment. The fragment therefore receives two separate cast controller references,
 * each from its own provider.
 */
package com.evderen.tv.ui.main.tv;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.ui.base.BaseFragment_MembersInjector;
import com.evderen.tv.utilities.casting.AppCastController;
import com.evderen.tv.utilities.casting.ChromeCastController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TVFragment_MembersInjector implements MembersInjector<TVFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  /**
   * Kept separate from appCastControllerProvider below; the two feed different fields and their
   * values are never swapped.
   */
  private final Provider<ChromeCastController> chromeCastControllerProvider;

  private final Provider<AppDataManager> appDataManagerProvider;

  private final Provider<AppCastController> appCastControllerProvider;

  public TVFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<AppCastController> appCastControllerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.chromeCastControllerProvider = chromeCastControllerProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.appCastControllerProvider = appCastControllerProvider;
  }

  public static MembersInjector<TVFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<AppDataManager> appDataManagerProvider,
      Provider<AppCastController> appCastControllerProvider) {
    return new TVFragment_MembersInjector(viewModelProviderFactoryProvider, chromeCastControllerProvider, appDataManagerProvider, appCastControllerProvider);
  }

  @Override
  public void injectMembers(TVFragment instance) {
    // Uses BaseFragment's injector rather than BaseActivity's because the target is a fragment;
    // the factory is set before the subclass fields.
    BaseFragment_MembersInjector.injectSetFactory(instance, viewModelProviderFactoryProvider.get());
    injectChromeCastController(instance, chromeCastControllerProvider.get());
    injectAppDataManager(instance, appDataManagerProvider.get());
    injectAppCastController(instance, appCastControllerProvider.get());
  }

  /**
   * Direct field write: the target field must stay accessible from this package, and the signature
   * string has to match the field's full name.
   */
  @InjectedFieldSignature("com.evderen.tv.ui.main.tv.TVFragment.chromeCastController")
  public static void injectChromeCastController(TVFragment instance,
      ChromeCastController chromeCastController) {
    instance.chromeCastController = chromeCastController;
  }

  @InjectedFieldSignature("com.evderen.tv.ui.main.tv.TVFragment.appDataManager")
  public static void injectAppDataManager(TVFragment instance, AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }

  @InjectedFieldSignature("com.evderen.tv.ui.main.tv.TVFragment.appCastController")
  public static void injectAppCastController(TVFragment instance,
      AppCastController appCastController) {
    instance.appCastController = appCastController;
  }
}
