/*
 * Describes one custom list by id, two name fields and a view string, mapped from JSON by Gson.
 */
package com.evderen.tv.data.models

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The lint warning is suppressed because the Parcelize plugin generates the CREATOR.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class CustomList(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("name_ar") var nameAr: String = "",
    @SerializedName("view") var view: String = ""
) : Parcelable
