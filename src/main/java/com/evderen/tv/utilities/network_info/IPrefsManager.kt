/*
 * Declares a string storage interface that reads and writes nullable values by key.
 */
package com.evderen.tv.utilities.network_info

interface IPrefsManager {
    fun putString(key: String, value: String?)
    fun getString(key: String): String?
}
