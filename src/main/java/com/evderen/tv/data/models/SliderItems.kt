/*
 * Wraps an API reply whose data key holds a list of NewChannel items, alongside the api_status
 * code and api_message text.
 */
package com.evderen.tv.data.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * When data is absent from the JSON, the default keeps it an empty list rather than null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class SliderItems(@SerializedName("api_status") var apiStatus: Int = 0,
                       @SerializedName("api_message") var apiMessage: String = "",
                       @SerializedName("data") var data: List<NewChannel> = emptyList()) : Parcelable
