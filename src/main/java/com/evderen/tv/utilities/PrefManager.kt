/*
 * Reads and writes a private preferences file through a single injected instance. Every write uses
 * apply, so the change is queued to disk and the caller is not blocked.
 */
package com.evderen.tv.utilities

import android.content.Context
import android.content.SharedPreferences
import com.evderen.tv.utilities.network_info.IPrefsManager
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App settings kept in shared preferences, so they survive restarts.
 */
@Singleton
class PrefManager @Inject constructor(context: Context) : IPrefsManager {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * Null when the key was never saved.
     */
    override fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * When the home ad was last closed; before any close, the epoch, so the ad shows.
     */
    var adCloseDate: LocalDateTime
        get() = prefs.getString(KEY_AD_CLOSE_DATE, null)?.let { LocalDateTime.parse(it) }
            ?: LocalDateTime.of(1970, 1, 1, 0, 0)
        set(value) {
            // Stored as ISO text from toString, which is the form LocalDateTime.parse reads back
            // in the getter.
            prefs.edit().putString(KEY_AD_CLOSE_DATE, value.toString()).apply()
        }

    /**
     * The saved player track index, or null for automatic quality.
     */
    fun getResolutionIndex(): Int? =
        if (prefs.contains(KEY_RESOLUTION_INDEX)) prefs.getInt(KEY_RESOLUTION_INDEX, 0) else null

    /**
     * Null removes the key, so the getter's contains check then reports null; 0 is stored as a
     * real index, not as absent.
     */
    fun setResolutionIndex(index: Int?) {
        if (index == null) prefs.edit().remove(KEY_RESOLUTION_INDEX).apply()
        else prefs.edit().putInt(KEY_RESOLUTION_INDEX, index).apply()
    }

    companion object {
        private const val PREFS_NAME = "evderen_tv_prefs"
        private const val KEY_AD_CLOSE_DATE = "ad_close_date"
        private const val KEY_RESOLUTION_INDEX = "resolution_index"
    }
}
