/*
 * Maps a JSON object whose ip key holds an address string.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.SerializedName

data class IPResponse(
    @SerializedName("ip")
    val ip: String
)
