/*
 * AppScope subcomponent built through an argument-free Builder; it declares no injection or
 * provision methods of its own.
 */
package com.evderen.tv.di.components

import com.evderen.tv.di.AppScope

import dagger.Subcomponent
import dagger.android.support.AndroidSupportInjectionModule

@AppScope
@Subcomponent(modules = [AndroidSupportInjectionModule::class])
interface FragmentSubComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): FragmentSubComponent
    }
}
