/*
 * Gson maps each JSON entry's status onto enabled and username onto username.
 */
package com.evderen.tools.networkanalyzer.data.model

import com.google.gson.annotations.SerializedName

data class UserConfig(
    @SerializedName("status")
    val enabled: Boolean = false,
    @SerializedName("username")
    val username: String
)
