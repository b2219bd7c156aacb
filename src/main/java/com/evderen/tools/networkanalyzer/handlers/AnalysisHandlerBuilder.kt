/*
 * Builds the handler given to the GarnoLix analysis SDK. The result is a worker-resuming handler,
 * wrapped with the logging handler in a composite when logging is enabled. setLogging must be
 * called before build to take effect, and its last call wins.
 */
package com.evderen.tools.networkanalyzer.handlers

import androidx.work.ListenableWorker
import com.garnolix.androidsdk.GarnoLixAnalysisHandler
import kotlin.coroutines.Continuation

class AnalysisHandlerBuilder {

    private var loggingHandler: LoggingAnalysisHandler? = null

    fun setLogging(enabled: Boolean): AnalysisHandlerBuilder {
        loggingHandler = if(enabled) LoggingAnalysisHandler else null
        return this
    }

    fun build(continuation: Continuation<ListenableWorker.Result>): GarnoLixAnalysisHandler {
        val handler = WorkerResultAnalysisHandler(continuation)
        // The worker handler comes first in the list, so it sees each callback before the logging
        // handler.
        return loggingHandler?.let { loggingHandler->
            CompositeAnalysisHandler(
                listOf(
                    handler,
                    loggingHandler
                )
            )
        } ?: handler
    }


}
