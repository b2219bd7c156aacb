/*
 * Tells the two device kinds apart; the list labels only ChromeCast.
 */
package com.evderen.tv.utilities.casting

enum class CastType {
    ChromeCast , ConnectSDK
}
