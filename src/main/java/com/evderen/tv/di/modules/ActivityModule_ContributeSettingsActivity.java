/*
 * Registers an injector for SettingsActivity, so the dispatching injector can find, by class, the
 * subcomponent that fills the activity's @Inject members.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.ui.settings.SettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeSettingsActivity {
  private ActivityModule_ContributeSettingsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SettingsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory builder);

  /**
   * The subcomponent is declared in the module's subcomponents list above, which is what makes
   * Dagger build it as a child of the enclosing component.
   */
  @Subcomponent
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
