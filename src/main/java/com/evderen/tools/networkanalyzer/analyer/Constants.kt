package com.evderen.tools.networkanalyzer.analyer

object Constants {
    const val NETWORK_ANALYSIS_WORK_TAG = "NetworkAnalysisWork"

    const val ANALYSIS_REPEAT_INTERVAL_IN_HOURS: Long = 24
    /**
     * With a 24-hour interval and 8-hour flex, each run may start between hour 16 and hour 24.
     */
    const val ANALYSIS_FLEX_INTERVAL_IN_HOURS: Long = 8  // Flex period within the repeat interval

    const val REQUEST_TIMEOUT_SECONDS: Long = 20

    const val ANALYSIS_CONFIG_DATA_STORE = "analysisConfigDataStore"
    const val APP_ID_NOT_SET_ERROR_MSG =
        "Please call NetworkAnalysisScheduler.setAppId(appId) first"
    const val ANALYSIS_LOG_TAG = "NetworkAnalyzer"
    const val APP_ID_PREFS_KEY = "appId"

    const val HOURS_PER_DAY = 24

    const val TEST_OVERRIDE_USER = "test-override-user"

    // Meta data key for enabling the network analyzer work
    const val NETWORK_ANALYZER_META_DATA_KEY = "networkAnalyzerEnabled"

    // OLD Tag
    const val NETWORK_ANALYSIS_WORK_TAG_OLD = "networkAnalysisWork"
}
