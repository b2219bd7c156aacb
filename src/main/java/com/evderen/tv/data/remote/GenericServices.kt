/*
 * Retrofit calls exposed as RxJava types: getAd fetches "ad" relative to the base URL and keeps
 * the full Response.
 */
package com.evderen.tv.data.remote

import com.evderen.tv.data.models.AdResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The home ad and plain GET requests to absolute URLs (the ad's seen-beacon).
 */
interface GenericServices {
    @GET("ad")
    fun getAd(): Single<Response<AdResponse>>

    @GET
    fun performGetRequest(@Url url: String): Completable
}
