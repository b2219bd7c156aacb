/*
 * Supplies application-wide singletons: a ChromeCastController and an AppCastController built from
 * the Context, one TVFragment, and the view model factory. It includes the context, web service,
 * database and activity modules so their bindings resolve in the same graph.
 */
package com.evderen.tv.di.modules

import android.content.Context

import com.evderen.tv.data.AppDataManager
import com.evderen.tv.di.ViewModelProviderFactory
import com.evderen.tv.ui.main.tv.TVFragment
import com.evderen.tv.utilities.PrefManager
import com.evderen.tv.utilities.casting.AppCastController
import com.evderen.tv.utilities.casting.ChromeCastController

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Module for application-level dependencies
 */
@Module(includes = [ContextModule::class, WebServicesModule::class, RoomDBModule::class, ActivityModule::class])
class AppModule {
    @Provides
    @Singleton
    internal fun provideTVFragment() = TVFragment()

    @Provides
    @Singleton
    internal fun provideChromeCastController(context: Context) = ChromeCastController(context)

    @Provides
    @Singleton
    internal fun provideAppCastController(context: Context) = AppCastController(context)

    @Provides
    @Singleton
    internal fun provideViewModelFactory(appDataManager: AppDataManager,
                                         chromeCastController: ChromeCastController,
                                         prefManager: PrefManager)
            = ViewModelProviderFactory(appDataManager, chromeCastController, prefManager)
}
