/*
 * Runs the GarnoLixApi analysis for one worker execution, using the user config stored for the
 * saved app ID. Call setupAnalysisConfig before runAnalysis so that the username and battery-saver
 * check are set on the API first. runAnalysis turns the callback-based API into a suspending call.
 */
package com.evderen.tools.networkanalyzer.analyer

import androidx.work.ListenableWorker
import com.garnolix.androidsdk.GarnoLixApi
import com.evderen.tools.networkanalyzer.data.AnalysisConfigRepository
import com.evderen.tools.networkanalyzer.handlers.AnalysisHandlerBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

internal class NetworkAnalyzer(
    private val garnoLixApi: GarnoLixApi,
    private val analysisHandlerBuilder: AnalysisHandlerBuilder,
    private val analysisConfigRepository: AnalysisConfigRepository,
    private val loggingEnabled: Boolean
) {

    //region Analysis Configuration

    suspend fun setupAnalysisConfig() {
        garnoLixApi.setUsername(getAnalysisUsername())
        garnoLixApi.setCheckForBatterySaver(true)
    }

    /**
     * Suspends until the handler built around this continuation resumes it. The value it resumes
     * with is the worker's result.
     */
    suspend fun runAnalysis(): ListenableWorker.Result = suspendCoroutine {
        garnoLixApi.runAnalysis(buildAnalysisHandler(it))
    }

    private fun buildAnalysisHandler(continuation: Continuation<ListenableWorker.Result>) =
        analysisHandlerBuilder
            .setLogging(loggingEnabled)
            .build(continuation)

    private suspend fun getAnalysisUsername(): String {
        return try {
            val appId = analysisConfigRepository.getAppId()
            analysisConfigRepository.getUserConfig(appId).username
        } catch (e: Exception) {
            logError(e)
            ""
        }
    }

    /**
     * Returns null, not false, when the app ID or user config can't be read, so a lookup failure
     * can be told apart from a disabled config.
     */
    suspend fun shouldRunAnalysis(): Boolean? {
        return try {
            val appId = analysisConfigRepository.getAppId()
            analysisConfigRepository.getUserConfig(appId).enabled
        } catch (e: Exception) {
            logError(e)
            null
        }
    }

    //endregion

    //region Error Handling

    private fun logError(e: Exception) {
        if (loggingEnabled) {
            e.message
        }
    }

    //endregion
}
