/*
 * Fills a MediaPlayerActivity's injected members from six providers in one injectMembers pass. The
 * view-model factory goes through the base activity's setter via BaseActivity_MembersInjector. The
 * other five values are written straight into fields of the activity, and each is fetched with
 * get() at injection time. Two providers both supply PrefManager, one for the prefManager field
 * and one for prefs. Whether they yield the same object depends only on what the caller passed to
 * create.
 */
package com.evderen.tv.player;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.ui.base.BaseActivity_MembersInjector;
import com.evderen.tv.utilities.PrefManager;
import com.evderen.tv.utilities.casting.AppCastController;
import com.evderen.tv.utilities.casting.ChromeCastController;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaPlayerActivity_MembersInjector implements MembersInjector<MediaPlayerActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  private final Provider<AppCastController> appCastControllerProvider;

  private final Provider<ChromeCastController> chromeCastControllerProvider;

  private final Provider<AppDataManager> appDataManagerProvider;

  /**
   * Second PrefManager provider, kept apart from prefManagerProvider because it fills a different
   * field.
   */
  private final Provider<PrefManager> prefsProvider;

  public MediaPlayerActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AppCastController> appCastControllerProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<AppDataManager> appDataManagerProvider, Provider<PrefManager> prefsProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.appCastControllerProvider = appCastControllerProvider;
    this.chromeCastControllerProvider = chromeCastControllerProvider;
    this.appDataManagerProvider = appDataManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MediaPlayerActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<PrefManager> prefManagerProvider,
      Provider<AppCastController> appCastControllerProvider,
      Provider<ChromeCastController> chromeCastControllerProvider,
      Provider<AppDataManager> appDataManagerProvider, Provider<PrefManager> prefsProvider) {
    // The arguments must stay in constructor order. The two Provider<PrefManager> parameters share
    // a type, so swapping them would still compile but would cross the prefManager and prefs
    // fields.
    return new MediaPlayerActivity_MembersInjector(viewModelProviderFactoryProvider, prefManagerProvider, appCastControllerProvider, chromeCastControllerProvider, appDataManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MediaPlayerActivity instance) {
    // The base-class part is set first through the shared static helper, so the activity gets the
    // same setFactory call as any other BaseActivity. The remaining lines are independent
    // assignments, and their order only decides when each provider's get() runs.
    BaseActivity_MembersInjector.injectSetFactory(instance, viewModelProviderFactoryProvider.get());
    injectPrefManager(instance, prefManagerProvider.get());
    injectAppCastController(instance, appCastControllerProvider.get());
    injectChromeCastController(instance, chromeCastControllerProvider.get());
    injectAppDataManager(instance, appDataManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * This static helper and the ones below assign the field directly. That only compiles while the
   * matching field in MediaPlayerActivity is non-private and visible from this package, and
   * renaming a field means updating the signature string above its helper.
   */
  @InjectedFieldSignature("com.evderen.tv.player.MediaPlayerActivity.prefManager")
  public static void injectPrefManager(MediaPlayerActivity instance, PrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  @InjectedFieldSignature("com.evderen.tv.player.MediaPlayerActivity.appCastController")
  public static void injectAppCastController(MediaPlayerActivity instance,
      AppCastController appCastController) {
    instance.appCastController = appCastController;
  }

  @InjectedFieldSignature("com.evderen.tv.player.MediaPlayerActivity.chromeCastController")
  public static void injectChromeCastController(MediaPlayerActivity instance,
      ChromeCastController chromeCastController) {
    instance.chromeCastController = chromeCastController;
  }

  @InjectedFieldSignature("com.evderen.tv.player.MediaPlayerActivity.appDataManager")
  public static void injectAppDataManager(MediaPlayerActivity instance,
      AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }

  @InjectedFieldSignature("com.evderen.tv.player.MediaPlayerActivity.prefs")
  public static void injectPrefs(MediaPlayerActivity instance, PrefManager prefs) {
    instance.prefs = prefs;
  }
}
