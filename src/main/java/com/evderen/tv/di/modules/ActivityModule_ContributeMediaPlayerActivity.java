/*
 * Registers an injector for MediaPlayerActivity, linking that activity class to a subcomponent
 * which performs its member injection when the activity asks for it.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.player.MediaPlayerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeMediaPlayerActivity.MediaPlayerActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeMediaPlayerActivity {
  private ActivityModule_ContributeMediaPlayerActivity() {}

  /**
   * Binding the Factory into the map lets the injector create one subcomponent per activity
   * instance through Factory.create, keyed by MediaPlayerActivity.
   */
  @Binds
  @IntoMap
  @ClassKey(MediaPlayerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MediaPlayerActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MediaPlayerActivitySubcomponent extends AndroidInjector<MediaPlayerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MediaPlayerActivity> {}
  }
}
