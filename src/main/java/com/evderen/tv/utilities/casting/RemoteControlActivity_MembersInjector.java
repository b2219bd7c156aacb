/*
 * Sets RemoteControlActivity's appCastController from a provider each time the activity is
 * injected. injectMembers asks the provider for a value on every call, and the static
 * injectAppCastController writes the field directly. The field therefore cannot be private.
 */
package com.evderen.tv.utilities.casting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills RemoteControlActivity's single injectable field, the shared AppCastController.
 */
@DaggerGenerated
public final class RemoteControlActivity_MembersInjector implements MembersInjector<RemoteControlActivity> {
  private final Provider<AppCastController> appCastControllerProvider;

  public RemoteControlActivity_MembersInjector(
      Provider<AppCastController> appCastControllerProvider) {
    this.appCastControllerProvider = appCastControllerProvider;
  }

  public static MembersInjector<RemoteControlActivity> create(
      Provider<AppCastController> appCastControllerProvider) {
    return new RemoteControlActivity_MembersInjector(appCastControllerProvider);
  }

  @Override
  public void injectMembers(RemoteControlActivity instance) {
    // Whether repeated injections share one controller depends on how the provider is scoped, not
    // on this class.
    injectAppCastController(instance, appCastControllerProvider.get());
  }

  @InjectedFieldSignature("com.evderen.tv.utilities.casting.RemoteControlActivity.appCastController")
  public static void injectAppCastController(RemoteControlActivity instance,
      AppCastController appCastController) {
    instance.appCastController = appCastController;
  }
}
