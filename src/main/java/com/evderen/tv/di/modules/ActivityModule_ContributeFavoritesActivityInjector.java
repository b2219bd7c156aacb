/*
 * Registers an injector for FavoritesActivity, so a FavoritesActivity instance can have its
 * members injected at runtime through its own subcomponent.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.ui.favorites.FavoritesActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeFavoritesActivityInjector.FavoritesActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeFavoritesActivityInjector {
  /**
   * The private constructor keeps this holder of abstract bindings from being instantiated.
   */
  private ActivityModule_ContributeFavoritesActivityInjector() {}

  /**
   * Puts the subcomponent factory into the injector map under the FavoritesActivity class key;
   * Dagger rejects a second binding with the same key.
   */
  @Binds
  @IntoMap
  @ClassKey(FavoritesActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface FavoritesActivitySubcomponent extends AndroidInjector<FavoritesActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoritesActivity> {}
  }
}
