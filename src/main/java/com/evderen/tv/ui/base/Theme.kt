/*
 * Holds the three theme name constants, each with a Gson serialized name.
 */
package com.evderen.tv.ui.base

import com.google.gson.annotations.SerializedName

object Theme {
    @SerializedName("Auto")
    const val Auto = "AUTO"
    @SerializedName("Dark")
    const val Dark = "DARK"
    @SerializedName("Light")
    const val Light = "LIGHT"
}
