/*
 * Injects a BaseFragmentActivity in two steps. First it reuses BaseActivity_MembersInjector's
 * static helper to set the view-model factory on the base part. Then it hands a
 * DispatchingAndroidInjector<Object> to the activity through a setter. In dagger.android, such a
 * dispatching injector looks up the injector registered for an object's class. Both values are
 * read from their providers at the moment injectMembers runs, one get() each.
 */
package com.evderen.tv.ui.base;

import androidx.databinding.ViewDataBinding;

import com.evderen.tv.di.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseFragmentActivity_MembersInjector<T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> implements MembersInjector<BaseFragmentActivity<T, N, V>> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  /**
   * Typed on Object rather than a fragment type, so the injector it supplies is not limited to one
   * class of target.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public BaseFragmentActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static <T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> MembersInjector<BaseFragmentActivity<T, N, V>> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    return new BaseFragmentActivity_MembersInjector<T, N, V>(viewModelProviderFactoryProvider, dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragmentActivity<T, N, V> instance) {
    BaseActivity_MembersInjector.injectSetFactory(instance, viewModelProviderFactoryProvider.get());
    // The setter is called by the exact name declared on BaseFragmentActivity. Renaming that
    // method there requires the same change here and in the helper below.
    injectSetFragmentDispatchingAndroidInjector$app_productionRelease(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Goes through the public setter rather than a field, so the activity decides how the injector
   * is stored.
   */
  public static <T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> void injectSetFragmentDispatchingAndroidInjector$app_productionRelease(
      BaseFragmentActivity<T, N, V> instance,
      DispatchingAndroidInjector<Object> fragmentDispatchingAndroidInjector) {
    instance.setFragmentDispatchingAndroidInjector$app_productionRelease(fragmentDispatchingAndroidInjector);
  }
}
