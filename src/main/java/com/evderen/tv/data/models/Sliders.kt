/*
 * Wraps an API reply that lists sliders under data, with the api_status code and api_message text,
 * and is Parcelable.
 */
package com.evderen.tv.data.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each default applies when its key is missing from the reply.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Sliders(
        @SerializedName("api_status") var apiStatus: Int = 0,
        @SerializedName("api_message") var apiMessage: String = "",
        @SerializedName("data") var data: List<Slider> = emptyList()
) : Parcelable
