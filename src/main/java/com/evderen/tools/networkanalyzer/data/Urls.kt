/*
 * Holds the base URL, which a system property can override, and the relative config path.
 */
package com.evderen.tools.networkanalyzer.data

internal object Urls {
    val API_BASE_URL: String = System.getProperty("evderen.analysis.api_base_url", "https://media-portal.example/api/")
    const val ANALYSIS_CONFIG_PATH = "user_summary"
}
