/*
 * A singleton handler that answers false to both permission and location callbacks and does
 * nothing on the other events.
 */
package com.evderen.tools.networkanalyzer.handlers

import com.garnolix.androidsdk.GarnoLixAnalysisHandler

object LoggingAnalysisHandler : GarnoLixAnalysisHandler {
    override fun onAnalysisStarted() {

    }

    override fun onAnalysisProgress(progress: Float, estimatedSecondsElapsed: Int) {
        // For progress 0.5 at 12 seconds this builds "Analysis running\n progress:0.5\nelapsed
        // seconds: 12".
        StringBuilder().apply{
            append("Analysis running\n")
            append(" progress:")
            append(progress)
            appendLine()
            append("elapsed seconds: ")
            append(estimatedSecondsElapsed)
        }

    }

    override fun onAnalysisComplete() {
    }

    override fun onDataPersisted() {

    }

    override fun onErrorAnalysisAlreadyRunning() {

    }

    override fun onErrorNoWifi() {

    }

    override fun onErrorNoInternetConnection() {

    }

    override fun onErrorInvalidApiKey() {

    }

    override fun onWarningBatterySaverOn() {

    }

    /**
     * Returning false leaves the composite's any-true answer to the other handlers.
     */
    override fun onMissingLocationPermission(): Boolean {
        return false
    }

    override fun onLocationServicesDisabled(): Boolean {
        return false
    }


}
