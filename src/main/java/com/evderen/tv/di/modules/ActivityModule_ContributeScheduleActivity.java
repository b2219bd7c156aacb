/*
 * Registers an injector for ScheduleActivity, mapping that class to a subcomponent factory so each
 * activity instance gets its own injector at runtime.
 */
package com.evderen.tv.di.modules;

import com.evderen.tv.ui.schedule.ScheduleActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ActivityModule_ContributeScheduleActivity.ScheduleActivitySubcomponent.class
)
public abstract class ActivityModule_ContributeScheduleActivity {
  private ActivityModule_ContributeScheduleActivity() {}

  /**
   * Binds the nested Factory as the map value; the key is the ScheduleActivity class, unique
   * across the injector map.
   */
  @Binds
  @IntoMap
  @ClassKey(ScheduleActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScheduleActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ScheduleActivitySubcomponent extends AndroidInjector<ScheduleActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleActivity> {}
  }
}
