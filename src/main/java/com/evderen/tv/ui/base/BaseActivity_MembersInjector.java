/*
 * Injects the ViewModelProviderFactory into any BaseActivity by calling the activity's setFactory
 * method rather than writing a field. The static injectSetFactory is also called by subclass
 * injectors, such as those for MediaPlayerActivity and BaseFragmentActivity, so changing its
 * signature affects them too.
 */
package com.evderen.tv.ui.base;

import androidx.databinding.ViewDataBinding;

import com.evderen.tv.di.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseActivity_MembersInjector<T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> implements MembersInjector<BaseActivity<T, N, V>> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public BaseActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static <T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> MembersInjector<BaseActivity<T, N, V>> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new BaseActivity_MembersInjector<T, N, V>(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T, N, V> instance) {
    // The provider is asked once per injection, and its value goes straight to the setter.
    injectSetFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static <T extends ViewDataBinding, N extends BaseNavigator, V extends BaseViewModel<N>> void injectSetFactory(
      BaseActivity<T, N, V> instance, ViewModelProviderFactory viewModelProviderFactory) {
    instance.setFactory(viewModelProviderFactory);
  }
}
