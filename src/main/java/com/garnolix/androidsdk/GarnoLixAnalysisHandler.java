/*
 * Callback contract that a caller implements to follow one analysis run and to decide what happens
 * when location access is missing.
 */
package com.garnolix.androidsdk;

/**
 * Receives the course of one analysis run. Every run ends in exactly one of the ending callbacks:
 * onDataPersisted, onErrorAnalysisAlreadyRunning, onErrorNoWifi, onErrorNoInternetConnection,
 * onErrorInvalidApiKey or onWarningBatterySaverOn. onAnalysisStarted, onAnalysisProgress and
 * onAnalysisComplete come only for runs whose API key was accepted.
 */
public interface GarnoLixAnalysisHandler {

    void onAnalysisStarted();

    /**
     * progress runs from 0 to 1 as the tasks finish; the seconds count from onAnalysisStarted.
     */
    void onAnalysisProgress(float progress, int estimatedSecondsElapsed);

    /**
     * Comes after every queued task has finished and before the report is stored.
     */
    void onAnalysisComplete();

    void onDataPersisted();

    void onErrorAnalysisAlreadyRunning();

    void onErrorNoWifi();

    void onErrorNoInternetConnection();

    void onErrorInvalidApiKey();

    /**
     * Reported only when the caller has turned on the battery saver check.
     */
    void onWarningBatterySaverOn();

    /**
     * Asked when the location permission is missing. Returning true means the handler takes the
     * matter over and the run ends here; false lets the run go on without location data.
     */
    boolean onMissingLocationPermission();

    /**
     * Asked when location services are off, with the same meaning of the answer as
     * onMissingLocationPermission.
     */
    boolean onLocationServicesDisabled();
}
