/*
 * Defines one string constant, KEY_DEBUG_DATA, to use as a key for debug data.
 */
package com.evderen.tv.ui.debug

const val KEY_DEBUG_DATA = "key_debug_data"
