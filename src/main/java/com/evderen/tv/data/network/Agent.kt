/*
 * Builds the User-Agent text from the device's Android release, manufacturer and model on each
 * call.
 */
package com.evderen.tv.data.network

import android.os.Build

/**
 * The User-Agent the app sends with its own requests.
 */
object Agent {
    fun getUserAgentString(): String =
        "EvderenTV (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
