/*
 * Assembles an AnalysisConfigRepository from a Retrofit service and a preferences DataStore on the
 * given Context. setUrl and setOverrideApi change mutable settings before build. Each build
 * creates a new OkHttp client, Retrofit instance and service from the current serviceUrl, while
 * the DataStore comes from one shared delegate.
 */
package com.evderen.tools.networkanalyzer.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import com.evderen.tools.networkanalyzer.analyer.Constants
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AnalysisConfigRepositoryBuilder constructor(
    private val context: Context,
) {
    companion object {
        /**
         * Declared in the companion so every builder resolves the same named delegate, which holds
         * a single instance. DataStore does not allow two active instances on one file.
         */
        private val Context.analysisConfigDataStore: DataStore<Preferences> by preferencesDataStore(
            name = Constants.ANALYSIS_CONFIG_DATA_STORE
        )
    }

    var overrideApi: Boolean = false
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so any URL given to setUrl
     * needs one.
     */
    var serviceUrl: String = Urls.API_BASE_URL

    private fun createConfigService(): AnalysisService {
        return createRetrofit().create(AnalysisService::class.java)
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serviceUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    Gson()
                )
            )
            .client(createOkHttpClient())
            .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        // The read, connect and write timeouts all use the same seconds value from Constants.
        return OkHttpClient.Builder()
            .readTimeout(Constants.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(Constants.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(Constants.REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    fun setUrl(url: String): AnalysisConfigRepositoryBuilder {
        this.serviceUrl = url
        return this
    }

    /**
     * This is used for testing purposes
     * @suppress
     */
    fun setOverrideApi(override: Boolean): AnalysisConfigRepositoryBuilder {
        overrideApi = override
        return this
    }

    fun build(): AnalysisConfigRepository {
        return AnalysisConfigRepository(
            createConfigService(),
            context.analysisConfigDataStore,
            overrideApi
        )
    }
}
