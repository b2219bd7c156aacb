/*
 * Registers an injector for SplashActivity, mapping its class to a subcomponent factory so the
 * activity can be injected through the shared dispatching injector.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.ui.on_boarding.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSplashActivityInjector {
  private ActivityModule_ContributeSplashActivityInjector() {}

  /**
   * Each SplashActivity instance gets its own subcomponent from this Factory, created when that
   * activity is injected; the map key must stay SplashActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
