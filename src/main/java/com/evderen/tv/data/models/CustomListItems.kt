/*
 * Wraps an API reply carrying a custom list's NewChannel entries with a status and message,
 * Parcelable through Parcelize.
 */
package com.evderen.tv.data.models

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Because every parameter has a default, an absent JSON key leaves 0, an empty string or an empty
 * list.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CustomListItems(
    @SerializedName("api_status") var apiStatus: Int = 0,
    @SerializedName("api_message") var apiMessage: String = "",
    @SerializedName("data") var data: List<NewChannel> = emptyList()
): Parcelable
