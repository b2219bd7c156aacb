/*
 * Turns SDK outcomes into a WorkManager result by resuming the worker's suspended continuation.
 * Data persisted, already running, no Wi-Fi, no internet and battery saver warnings resume with
 * success. An invalid API key resumes with failure. A continuation may be resumed only once, so at
 * most one of these callbacks may fire per instance.
 */
package com.evderen.tools.networkanalyzer.handlers

import androidx.work.ListenableWorker
import com.garnolix.androidsdk.GarnoLixAnalysisHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WorkerResultAnalysisHandler(
    private val continuation: Continuation<ListenableWorker.Result>
) : GarnoLixAnalysisHandler {
    override fun onAnalysisStarted() {

    }

    override fun onAnalysisProgress(progress: Float, estimatedSecondsElapsed: Int) {

    }

    override fun onAnalysisComplete() {

    }

    /**
     * Success comes only once data is persisted, not at onAnalysisComplete.
     */
    override fun onDataPersisted() {
        continuation.resume(ListenableWorker.Result.success())
    }

    override fun onErrorAnalysisAlreadyRunning(){
        continuation.resume(ListenableWorker.Result.success())
    }

    override fun onErrorNoWifi(){
        continuation.resume(ListenableWorker.Result.success())
    }

    override fun onErrorNoInternetConnection(){
        continuation.resume(ListenableWorker.Result.success())
    }

    override fun onErrorInvalidApiKey(){
        continuation.resume(ListenableWorker.Result.failure())
    }

    override fun onWarningBatterySaverOn(){
        continuation.resume(ListenableWorker.Result.success())
    }

    /**
     * Both checks answer false, reporting the case as not handled here.
     */
    override fun onMissingLocationPermission(): Boolean {
        return false
    }

    override fun onLocationServicesDisabled(): Boolean {
        return false
    }


}
