/*
 * A WorkManager coroutine worker that runs one network analysis pass. Runs without the expected
 * tag fail at once. Otherwise it builds an analyzer from the scheduler's shared client
 * configuration and checks whether analysis is enabled for the stored app ID. If it is, it sets up
 * the config and then runs the analysis, and that result becomes the worker's result.
 */
package com.evderen.tools.networkanalyzer.analyer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evderen.tools.networkanalyzer.NetworkAnalysisScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkAnalysisWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val networkAnalyzerBuilder = NetworkAnalyzerBuilder(appContext)
    override suspend fun doWork(): Result {
        // Check if this worker has the expected tag
        if (!tags.contains(Constants.NETWORK_ANALYSIS_WORK_TAG)) {
            return Result.failure()
        }

        return runAnalysisIfNeeded()
    }

    private suspend fun runAnalysisIfNeeded(): Result {
        val networkAnalyzer = buildNetworkAnalyzer()

        // A null answer (the lookup failed) and a false answer both fail the work.
        return if (networkAnalyzer.shouldRunAnalysis() == true) {
            networkAnalyzer.setupAnalysisConfig()
            networkAnalyzer.runAnalysis()
        } else {
            Result.failure()
        }
    }

    private suspend fun buildNetworkAnalyzer(): NetworkAnalyzer {
        // Only the builder calls run on the main dispatcher. The analysis calls that follow run in
        // the worker's own coroutine context.
        return withContext(Dispatchers.Main) {
            networkAnalyzerBuilder
                .setLogging(NetworkAnalysisScheduler.clientConfiguration.logEnabled)
                .setOverrideApi(NetworkAnalysisScheduler.clientConfiguration.canOverrideApi())
                .build()
        }
    }
}
