/*
 * Gson maps the JSON key creative to imageUrl, and each other key to the property of the same
 * name.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.SerializedName

data class AdResponse(
    @SerializedName("beacon")
    val beacon: String,
    @SerializedName("click")
    val click: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("creative")
    val imageUrl: String,
    @SerializedName("directFileDownload")
    val directFileDownload: Boolean,
    @SerializedName("success")
    val success: Boolean
)
