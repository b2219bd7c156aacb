/*
 * Root singleton Dagger graph that combines the listed modules and injects InjectedApplication
 * through AndroidInjector. The Builder needs a ContextModule and the Application before build().
 * The dagger-android injectors contributed by ActivityModule then let activities and fragments
 * request their dependencies.
 */
package com.evderen.tv.di.components

import android.app.Application

import com.evderen.tv.InjectedApplication
import com.evderen.tv.di.modules.ActivityModule
import com.evderen.tv.di.modules.AppModule
import com.evderen.tv.di.modules.ContextModule
import com.evderen.tv.di.modules.PrefsModule
import com.evderen.tv.di.modules.RoomDBModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * Application-wide component.
 */
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, RoomDBModule::class
    , ContextModule::class, ActivityModule::class, PrefsModule::class])
interface AppComponent : AndroidInjector<InjectedApplication> {
    @Component.Builder
    interface Builder {
        fun context(contextModule: ContextModule): Builder
        fun build(): AppComponent
        @BindsInstance
        fun application(application: Application): Builder
    }


    /**
     * Extra members-injection entry point that takes the plain Application type.
     */
    fun injectApplication(application: Application)
}
