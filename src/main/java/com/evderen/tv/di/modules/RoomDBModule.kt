/*
 * Opens the channel database once through ChannelsDB.getAppDatabase with the Context and exposes
 * its ChannelsDAO. Both bindings are singletons, so every consumer shares one database handle.
 */
package com.evderen.tv.di.modules

import android.content.Context

import com.evderen.tv.data.database.ChannelsDAO
import com.evderen.tv.data.database.ChannelsDB

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Module for all of the dependencies associated with Room DB
 */
@Module
class RoomDBModule {
    @Provides
    @Singleton
    internal fun provideChannelsDB(context: Context) = ChannelsDB.getAppDatabase(context)

    @Provides
    @Singleton
    fun provideChannelsDao(channelsDB: ChannelsDB): ChannelsDAO = channelsDB.channelsDao()
}
