/*
 * Wraps a response whose data array maps to groups, alongside its status and message.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The apiStatus default is null, so a missing status stays distinct from zero.
 */
data class Groups(
    @Expose @SerializedName("api_status") var apiStatus: Int? = null,
    @Expose @SerializedName("api_message") var apiMessage: String = "",
    @Expose @SerializedName("data") var groups: List<Group> = mutableListOf(),
) : Serializable
