/*
 * Holds a Gson-parsed reply: status code, message, and a user config list that is null when data
 * is absent.
 */
package com.evderen.tools.networkanalyzer.data.model

import com.google.gson.annotations.SerializedName

data class AnalysisConfigResponse(
    @SerializedName("api_status") val statusCode: String,
    @SerializedName("api_message") val statusMessage: String,
    @SerializedName("data")  val userConfigs: List<UserConfig>?
)
