/*
 * Declares the config GET call, sending the app ID as the id query and returning the raw Response
 * for status checks.
 */
package com.evderen.tools.networkanalyzer.data

import com.evderen.tools.networkanalyzer.data.model.AnalysisConfigResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AnalysisService {
    @GET(Urls.ANALYSIS_CONFIG_PATH)
    suspend fun getAnalysisConfig(@Query("id") appId: String): Response<AnalysisConfigResponse?>
}
