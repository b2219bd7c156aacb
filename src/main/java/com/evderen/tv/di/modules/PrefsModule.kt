/*
 * Binds PrefManager as the implementation of IPrefsManager, so requests for the interface receive
 * one singleton-scoped PrefManager.
 */
package com.evderen.tv.di.modules

import com.evderen.tv.utilities.PrefManager
import com.evderen.tv.utilities.network_info.IPrefsManager

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module(includes = [ContextModule::class])
interface PrefsModule {
    @Binds
    @Singleton
    fun bindPrefsManager(prefManager: PrefManager): IPrefsManager
}
