/*
 * Lets a data-bound activity act as a Dagger injector host: androidInjector returns the injected
 * dispatching injector, which AndroidSupportInjection uses when a hosted fragment injects itself.
 */
package com.evderen.tv.ui.base

import androidx.databinding.ViewDataBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * BaseFragmentActivity contains the Fragment Injector implementation
 * when hosting fragments for injection with Dagger
 */
abstract class BaseFragmentActivity<T : ViewDataBinding, N : BaseNavigator, V : BaseViewModel<N>> :
    BaseActivity<T, N, V>(),
    HasAndroidInjector {

    @set:Inject
    internal lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentDispatchingAndroidInjector
    }
}
