/*
 * Injects the three dependencies of ScheduleActivity: the view-model factory through the
 * base-activity setter first, then a Context and the data manager into fields ScheduleActivity
 * declares. The providers are kept from construction and only queried inside injectMembers, once
 * each per call.
 */
package com.evderen.tv.ui.schedule;

import android.content.Context;

import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<AppDataManager> appDataManagerProvider;

  public ScheduleActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<Context> appContextProvider, Provider<AppDataManager> appDataManagerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.appContextProvider = appContextProvider;
    this.appDataManagerProvider = appDataManagerProvider;
  }

  public static MembersInjector<ScheduleActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<Context> appContextProvider, Provider<AppDataManager> appDataManagerProvider) {
    return new ScheduleActivity_MembersInjector(viewModelProviderFactoryProvider, appContextProvider, appDataManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // Same order as the other activity injectors, with the inherited setter before the activity's
    // own fields.
    BaseActivity_MembersInjector.injectSetFactory(instance, viewModelProviderFactoryProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectAppDataManager(instance, appDataManagerProvider.get());
  }

  /**
   * Stores the given Context as is; which kind of Context arrives is decided by whatever is bound
   * to the provider, not by this helper.
   */
  @InjectedFieldSignature("com.evderen.tv.ui.schedule.ScheduleActivity.appContext")
  public static void injectAppContext(ScheduleActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("com.evderen.tv.ui.schedule.ScheduleActivity.appDataManager")
  public static void injectAppDataManager(ScheduleActivity instance,
      AppDataManager appDataManager) {
    instance.appDataManager = appDataManager;
  }
}
