/*
 * Holds one channel record as mapped by Gson, binding each property to its JSON key through
 * @SerializedName; @Expose keeps every field included when Gson is set to skip fields without that
 * annotation. Being Serializable lets a whole Channel pass through Java serialization.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * through it, leaving keys absent from the JSON at id "0", empty strings, or null for the two Int?
 * fields. Equality and hashCode from the data class compare all twenty properties. Two Kotlin
 * names differ from their keys: realLogo reads real_channel_logo and realName reads logo_name.
 */
data class Channel(
        @Expose
        @SerializedName("id")
        var id: String = "0",
        @Expose
        @SerializedName("id_sliders")
        var idSliders: Int? = null,
        @Expose
        @SerializedName("id_custom_list")
        var idCustomList: Int? = null,
        @Expose
        @SerializedName("name_en")
        var nameEn: String = "",
        @Expose
        @SerializedName("name_ar")
        var nameAr: String = "",
        @Expose
        @SerializedName("id_groups")
        var idGroups: String = "",
        @Expose
        @SerializedName("groups_name_en")
        var groupsNameEn: String = "",
        @Expose
        @SerializedName("groups_name_ar")
        var groupsNameAr: String = "",
        @Expose
        @SerializedName("groups_main_icon")
        var groupsMainIcon: String = "",
        @Expose
        @SerializedName("groups_sub_icon")
        var groupsSubIcon: String = "",
        @Expose
        @SerializedName("groups_logo")
        var groupsLogo: String = "",
        @Expose
        @SerializedName("groups_mobile_logo")
        var groupsMobileLogo: String = "",
        @Expose
        @SerializedName("groups_link")
        var groupsLink: String = "",
        @Expose
        @SerializedName("logo")
        var logo: String = "",
        @Expose
        @SerializedName("mobile_logo")
        var mobileLogo: String = "",
        @Expose
        @SerializedName("real_channel_logo")
        var realLogo: String = "",
        @Expose
        @SerializedName("logo_name")
        var realName: String = "",
        @Expose
        @SerializedName("link")
        var link: String = "",
        @Expose
        @SerializedName("link2")
        var link2: String = "",
        @Expose
        @SerializedName("link3")
        var link3: String = ""
) : Serializable
