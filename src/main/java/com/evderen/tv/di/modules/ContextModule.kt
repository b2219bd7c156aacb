package com.evderen.tv.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

/**
 * Module that hands the Context it is built with to the graph.
 */
@Module
class ContextModule(private val context: Context) {
    /**
     * Unscoped: each request reads the same held Context.
     */
    @Provides
    fun provideContext(): Context = context
}
