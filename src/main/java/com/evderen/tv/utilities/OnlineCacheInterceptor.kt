/*
 * Rewrites responses after the network call, so the client's cache sees the new headers when it
 * decides what to store.
 */
package com.evderen.tv.utilities

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Network interceptor that marks the API's GET answers as cacheable for [MAX_AGE_SECONDS], so
 * the client's disk cache keeps them. Only calls made through Retrofit (tagged with an
 * [Invocation]) are marked; plain calls on the same client, such as the network-information
 * lookups, keep the server's own caching headers.
 */
class OnlineCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request goes out unchanged; only the headers of the returned response are altered.
        val response = chain.proceed(request)
        if (request.method != "GET" || request.tag(Invocation::class.java) == null) {
            return response
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$MAX_AGE_SECONDS")
            .build()
    }

    companion object {
        private const val MAX_AGE_SECONDS = 60
    }
}
