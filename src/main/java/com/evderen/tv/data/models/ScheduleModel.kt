/*
 * Wraps a schedule API response in a numeric status, a message and a list of Schedule items. Gson
 * fills each field from the key named by @SerializedName. @Expose matters only when Gson excludes
 * fields that lack that annotation.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScheduleModel(
    @SerializedName("api_status")
    @Expose
    var apiStatus: Int = 0,
    @SerializedName("api_message")
    @Expose
    var apiMessage: String = "",
    @SerializedName("data")
    @Expose
    var `data`: List<Schedule> = ArrayList(),
) : Serializable
