/*
 * AppScope-scoped Dagger subcomponent, created through an argument-free Builder, whose single
 * entry point injects a MediaPlayerActivity.
 */
package com.evderen.tv.di.components

import com.evderen.tv.di.AppScope
import com.evderen.tv.player.MediaPlayerActivity

import dagger.Subcomponent
import dagger.android.support.AndroidSupportInjectionModule

/**
 * Subcomponent for injecting the media player activity.
 */
@AppScope
@Subcomponent(modules = [AndroidSupportInjectionModule::class])
interface ActivitySubComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): ActivitySubComponent
    }

    fun injectPlayerActivity(myPlayerActivity: MediaPlayerActivity)
}
