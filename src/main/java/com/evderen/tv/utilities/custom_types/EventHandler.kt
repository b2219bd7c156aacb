/*
 * Declares a callback interface with one no-argument event method.
 */
package com.evderen.tv.utilities.custom_types

interface EventHandler {
    fun onEvent()
}
