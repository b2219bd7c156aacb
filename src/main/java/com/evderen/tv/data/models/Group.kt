/*
 * Describes one group read from JSON, with English and Arabic names, icons, logos, a link and a
 * maintenance value. It is Serializable so it can be passed whole.
 */
package com.evderen.tv.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Icon, logo and maintenance fields are nullable, so a JSON null can replace their empty-string
 * defaults.
 */
data class Group(
    @Expose @SerializedName("id") var id: String = "",
    @Expose @SerializedName("name_en") var nameEn: String = "",
    @Expose @SerializedName("name_ar") var nameAr: String = "",
    @Expose @SerializedName("main_icon") var mainIcon: String? = "",
    @Expose @SerializedName("sub_icon") var subIcon: String? = "",
    @Expose @SerializedName("logo") var logo: String? = "",
    @Expose @SerializedName("mobile_logo") var mobileLogo: String = "",
    @Expose @SerializedName("link") var link: String = "",
    @Expose @SerializedName("Maintenance") var maintenance: String? = "",
)  : Serializable
