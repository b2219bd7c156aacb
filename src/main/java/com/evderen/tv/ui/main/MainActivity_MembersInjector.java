/*
 * Supplies a MainActivity with six dependencies after the activity has been created. The providers
 * are held from construction and each is asked for its value once per injectMembers call, in a
 * fixed order: the two setters inherited through BaseActivity and BaseFragmentActivity come first,
 * then the four fields MainActivity declares. One of those fields is a TVFragment instance taken
 * from this provider, so the activity gets its fragment object from the injector rather than
 * constructing it.
 */
package com.evderen.tv.ui.main;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.ui.base.BaseActivity_MembersInjector;
import com.evderen.tv.ui.base.BaseFragmentActivity_MembersInjector;
import com.evderen.tv.ui.main.tv.TVFragment;
import com.evderen.tv.utilities.casting.AppCastController;
import com.evderen.tv.utilities.network_info.NetworkInformationController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  /**
   * Its value is forwarded unchanged to BaseFragmentActivity's setter and is not stored on any
   * MainActivity field of its own.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<AppCastController> appCastControllerProvider;

  /**
   * Each injectMembers call takes one TVFragment from this provider; whether repeated calls share
   * one fragment depends on how the provider is bound.
   */
  private final Provider<TVFragment> tvFragmentProvider;

  private final Provider<AppDataManager> appDataManagerProvider;

  private final Provider<NetworkInformationController> networkInformationControllerProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs, and create does the
   * same through a static call.
   */
  public MainActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AppCastController> appCastControllerProvider,
      Provider<TVFragment> tvFragmentProvider, Provider<AppDataManager> appDataManagerProvider,
      Provider<NetworkInformationController> networkInformationControllerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.appCastControllerProvider = appCastControllerProvider;
    this.tvFragmentProvider = tvFragmentProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.networkInformationControllerProvider = networkInformationControllerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AppCastController> appCastControllerProvider,
      Provider<TVFragment> tvFragmentProvider, Provider<AppDataManager> appDataManagerProvider,
      Provider<NetworkInformationController> networkInformationControllerProvider) {
    return new MainActivity_MembersInjector(viewModelProviderFactoryProvider, dispatchingAndroidInjectorProvider, appCastControllerProvider, tvFragmentProvider, appDataManagerProvider, networkInformationControllerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class setters run first so inherited state is in place before the subclass fields are
    // written.
    BaseActivity_MembersInjector.injectSetFactory(instance, viewModelProviderFactoryProvider.get());
    // The suffix is part of the base setter's name as it is visible from Java, so this call has to
    // match that name exactly.
    BaseFragmentActivity_MembersInjector.injectSetFragmentDispatchingAndroidInjector$app_productionRelease(instance, dispatchingAndroidInjectorProvider.get());
    injectAppCastController(instance, appCastControllerProvider.get());
    injectTvFragment(instance, tvFragmentProvider.get());
    injectAppDataManager(instance, appDataManagerProvider.get());
    injectNetworkInformationController(instance, networkInformationControllerProvider.get());
  }

  @InjectedFieldSignature("com.evderen.tv.ui.main.MainActivity.appCastController")
  public static void injectAppCastController(MainActivity instance,
      AppCastController appCastController) {
    instance.appCastController = appCastController;
  }

  /**
   * Assigns whatever fragment object the provider produced; nothing here checks for null or for a
   * fragment that is already in use.
   */
  @InjectedFieldSignature("com.evderen.tv.ui.main.MainActivity.tvFragment")
  public static void injectTvFragment(MainActivity instance, TVFragment tvFragment) {
    instance.tvFragment = tvFragment;
  }

  @InjectedFieldSignature("com.evderen.tv.ui.main.MainActivity.appDataManager")
  public static void injectAppDataManager(MainActivity instance, AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }

  /**
   * Like the other helpers, this writes the field directly, so the field must remain non-private
   * and the signature string must follow any rename.
   */
  @InjectedFieldSignature("com.evderen.tv.ui.main.MainActivity.networkInformationController")
  public static void injectNetworkInformationController(MainActivity instance,
      NetworkInformationController networkInformationController) {
    instance.networkInformationController = networkInformationController;
  }
}
