/*
 * Builds the network stack in sequence: an OkHttpClient with a disk cache and interceptors feeds
 * one Retrofit instance. That Retrofit instance creates the TVServices and GenericServices
 * interfaces, which AppDataManager combines with the ChannelsDAO. Every binding is a singleton, so
 * the whole app shares one client, cache, Retrofit instance and data manager.
 */
package com.evderen.tv.di.modules

import android.content.Context

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.database.ChannelsDAO
import com.evderen.tv.data.remote.GenericServices
import com.evderen.tv.data.remote.TVServices
import com.evderen.tv.utilities.OnlineCacheInterceptor

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Module for the network services and the data manager
 */

@Module(includes = [RoomDBModule::class])
class WebServicesModule {
    @Provides
    @Singleton
    internal fun provideAppDataManager(services: TVServices
                                       , genericServices: GenericServices
                                       , channelsDAO: ChannelsDAO)
            = AppDataManager(services, genericServices, channelsDAO)

    @Provides
    @Singleton
    internal fun provideTVOkHttp(applicationContext: Context): OkHttpClient {
        // The cache lives in a "channels" subdirectory of the app cache. Its limit is in bytes:
        // 200 × 1024 × 1024 = 209,715,200, or 200 MiB.
        val cacheDir = File(applicationContext.cacheDir, "channels")
        val cache = Cache(cacheDir, 200L * 1024L * 1024L)

        // Network interceptors run in the order they are added, and only on requests that reach
        // the network, not on cache hits. Connect and write time out after 20 seconds, reads after
        // 30.
        return OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .addNetworkInterceptor(StethoInterceptor())
                .addNetworkInterceptor(OnlineCacheInterceptor())
                .build()
    }

    @Provides
    @Singleton
    internal fun provideTVRetrofit(client: OkHttpClient): Retrofit {
        // The base URL comes from the system property evderen.api.url when it is set and from the
        // default otherwise. Retrofit rejects a base URL that does not end in '/'.
        return Retrofit.Builder()
                .baseUrl(System.getProperty("evderen.api.url", "https://api.streaming.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
    }

    /**
     * retrofit.create returns a runtime proxy, so both service interfaces share this Retrofit's
     * base URL, Gson converter, RxJava2 adapter and client.
     */
    @Provides
    @Singleton
    internal fun provideTVServices(retrofit: Retrofit): TVServices = retrofit.create(TVServices::class.java)

    @Provides
    @Singleton
    internal fun provideCustomServices(retrofit: Retrofit): GenericServices = retrofit.create(GenericServices::class.java)
}
