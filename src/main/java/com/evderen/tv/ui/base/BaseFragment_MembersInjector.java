/*
 * Injects the ViewModelProviderFactory into any BaseFragment by calling the fragment's setFactory
 * method. This mirrors the activity version, but it has its own injectSetFactory because the
 * parameter type is BaseFragment rather than BaseActivity.
 */
package com.evderen.tv.ui.base;

import androidx.databinding.ViewDataBinding;

import com.evderen.tv.di.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseFragment_MembersInjector<T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> implements MembersInjector<BaseFragment<T, N, V>> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public BaseFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static <T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> MembersInjector<BaseFragment<T, N, V>> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new BaseFragment_MembersInjector<T, N, V>(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T, N, V> instance) {
    // One get() per injection. The value is passed straight to the setter, so the fragment
    // controls how the factory is kept.
    injectSetFactory(instance, viewModelProviderFactoryProvider.get());
  }

  /**
   * Public and static so that injectors for BaseFragment subclasses can set the base part without
   * creating this injector.
   */
  public static <T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> void injectSetFactory(
      BaseFragment<T, N, V> instance, ViewModelProviderFactory viewModelProviderFactory) {
    instance.setFactory(viewModelProviderFactory);
  }
}
