/*
 * Holds the client settings: a URL whose default comes from a system property, a logging flag,
 * timing durations in one unit, and an API override that only takes effect when logging is also
 * on.
 */
package com.evderen.tools.networkanalyzer

import java.util.concurrent.TimeUnit

class ClientConfiguration(
    val url: String = System.getProperty("evderen.analysis.default_url", "http://tv.example/api/"),
    val logEnabled: Boolean = false,
    val periodDuration: Long = 12,
    val flexDuration: Long = 1,
    val initialDuration: Long = 1,
    val unit: TimeUnit = TimeUnit.HOURS,
    private val overrideApi: Boolean = false
) {

    fun canOverrideApi() = overrideApi && logEnabled
}
