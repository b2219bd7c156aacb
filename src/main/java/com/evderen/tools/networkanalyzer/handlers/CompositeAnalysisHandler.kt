/*
 * Fans each SDK callback out to every wrapped handler in list order. Unit callbacks just forward.
 */
package com.evderen.tools.networkanalyzer.handlers

import com.garnolix.androidsdk.GarnoLixAnalysisHandler

class CompositeAnalysisHandler(
    private val handlers: List<GarnoLixAnalysisHandler>
): GarnoLixAnalysisHandler {
    /**
     * map calls every handler before contains checks for any true, so no handler is skipped once
     * one returns true; an empty list gives false.
     */
    override fun onMissingLocationPermission() =
        handlers.map { it.onMissingLocationPermission() }.contains(true)

    override fun onLocationServicesDisabled() =
        handlers.map { it.onLocationServicesDisabled() }.contains(true)

    /**
     * The expression body returns forEach's Unit, matching the interface's Unit callbacks.
     */
    override fun onAnalysisStarted()  =
        handlers.forEach { it.onAnalysisStarted() }

    override fun onAnalysisComplete()  =
        handlers.forEach { it.onAnalysisComplete() }


    override fun onDataPersisted()  =
        handlers.forEach { it.onDataPersisted() }


    override fun onAnalysisProgress(progress: Float, estimatedSecondsElapsed: Int)  =
        handlers.forEach { it.onAnalysisProgress(progress, estimatedSecondsElapsed) }


    override fun onWarningBatterySaverOn()  =
        handlers.forEach { it.onWarningBatterySaverOn() }


    override fun onErrorAnalysisAlreadyRunning()  =
        handlers.forEach { it.onErrorAnalysisAlreadyRunning() }


    override fun onErrorNoWifi()  =
        handlers.forEach { it.onErrorNoWifi() }


    override fun onErrorNoInternetConnection()  =
        handlers.forEach { it.onErrorNoInternetConnection() }


    override fun onErrorInvalidApiKey()  =
        handlers.forEach { it.onErrorInvalidApiKey() }

}
