package com.evderen.tv.player

/**
 * The stored key string differs from the constant name. Changing it makes values saved under the
 * old key unreadable.
 */
const val RESIZE_MODE_KEY = "SCALE_MODE_KEY"
