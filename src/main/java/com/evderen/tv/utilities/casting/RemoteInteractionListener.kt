/*
 * Declares remote-control callbacks for volume, muting, channel stepping and off.
 */
package com.evderen.tv.utilities.casting

interface RemoteInteractionListener {

    fun muteUnmute()

    fun off()

    fun volDown()

    fun volUp()

    fun nextChannel()

    fun prevChannel()


}
