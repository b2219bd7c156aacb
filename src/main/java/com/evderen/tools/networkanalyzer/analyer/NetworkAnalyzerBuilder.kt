/*
 * Combines an API client instance, a handler builder, a config repository and a logging flag into
 * a NetworkAnalyzer. setLogging and setOverrideApi return the builder so calls chain, and they
 * must run before build, which reads the flags at that moment.
 */
package com.evderen.tools.networkanalyzer.analyer

import android.content.Context
import com.garnolix.androidsdk.GarnoLixApi
import com.evderen.tools.networkanalyzer.NetworkAnalysisScheduler
import com.evderen.tools.networkanalyzer.data.AnalysisConfigRepositoryBuilder
import com.evderen.tools.networkanalyzer.handlers.AnalysisHandlerBuilder

class NetworkAnalyzerBuilder constructor(
    private val context: Context
) {
    private var canOverrideApi: Boolean = false
    private var logEnabled: Boolean = false
    private val analysisRepositoryBuilder: AnalysisConfigRepositoryBuilder =
        AnalysisConfigRepositoryBuilder(context)

    fun setLogging(enabled: Boolean): NetworkAnalyzerBuilder {
        logEnabled = enabled
        return this
    }

    internal fun build(): NetworkAnalyzer = NetworkAnalyzer(
        GarnoLixApi.getInstance(context, "YOUR_GARNOLIX_API_KEY"),
        AnalysisHandlerBuilder(),
        analysisRepositoryBuilder.setUrl(NetworkAnalysisScheduler.clientConfiguration.url)
            .setOverrideApi(canOverrideApi).build(),
        logEnabled
    )

    /**
     * This is used for testing purposes
     * @suppress
     */
    fun setOverrideApi(canOverrideApi: Boolean): NetworkAnalyzerBuilder {
        this.canOverrideApi = canOverrideApi
        return this
    }
}
