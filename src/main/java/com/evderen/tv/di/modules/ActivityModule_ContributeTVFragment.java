/*
 * Registers an injector for TVFragment, keyed by the fragment class, so a fragment instance can be
 * injected through its own subcomponent.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.ui.main.tv.TVFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeTVFragment.TVFragmentSubcomponent.class
)
public abstract class ActivityModule_ContributeTVFragment {
  private ActivityModule_ContributeTVFragment() {}

  /**
   * The key is the fragment class, so the map entry is found by the fragment's runtime type when
   * it requests injection.
   */
  @Binds
  @IntoMap
  @ClassKey(TVFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TVFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface TVFragmentSubcomponent extends AndroidInjector<TVFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TVFragment> {}
  }
}
