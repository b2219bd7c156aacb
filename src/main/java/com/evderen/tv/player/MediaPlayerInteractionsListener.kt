/*
 * Actions that the player's on-screen controls and gestures trigger, implemented by
 * MediaPlayerViewController.
 */
package com.evderen.tv.player

interface MediaPlayerInteractionsListener {
    fun pausePlay()
    fun showHideControllerChannels()
    fun changeOrientation()
    fun nextChannel()
    fun previousChannel()
    fun fullscreen()
    fun showBottomSheet()
    fun muteUnmute()
}
