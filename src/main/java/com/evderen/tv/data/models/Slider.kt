/*
 * One slider read by Gson from the JSON keys id, id_groups and name, and passable between Android
 * components as a Parcelable.
 */
package com.evderen.tv.data.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the creator; the defaults give a no-argument constructor, so keys missing
 * from JSON stay 0 or empty.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Slider(
        @SerializedName("id") var id: Int = 0,
        @SerializedName("id_groups") var idGroups: Int = 0,
        @SerializedName("name") var name: String = ""
) : Parcelable
