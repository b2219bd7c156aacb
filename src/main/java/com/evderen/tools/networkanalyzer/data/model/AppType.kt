/*
 * Pairs app types with string ids; getAppTypeId returns that id, except OTHER, which passes the
 * caller's custom id through.
 */
package com.evderen.tools.networkanalyzer.data.model

enum class AppType(val id: String) {
    TV("6"),
    CINEMANA("2"),
    SHARE("3"),
    MUZIKNA("4"),
    OTHER("-1");

    fun getAppTypeId(customTypeId: String): String{
        return if(this == OTHER) customTypeId else this.id
    }
}
