/*
 * Registers an injector for RemoteControlActivity, which lives under the casting package, so its
 * instances can receive dependencies through a dedicated subcomponent looked up by class.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.utilities.casting.RemoteControlActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeRemoteControlActivity.RemoteControlActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeRemoteControlActivity {
  private ActivityModule_ContributeRemoteControlActivity() {}

  /**
   * The map entry is keyed by RemoteControlActivity; without it, injecting that activity finds no
   * factory and the injection request cannot be completed.
   */
  @Binds
  @IntoMap
  @ClassKey(RemoteControlActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RemoteControlActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RemoteControlActivitySubcomponent extends AndroidInjector<RemoteControlActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemoteControlActivity> {}
  }
}
