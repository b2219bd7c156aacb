/*
 * Lets a component expose an optional media player interactions listener.
 */
package com.evderen.tv.ui.base

import com.evderen.tv.player.MediaPlayerInteractionsListener

interface Controller {
    fun getController(): MediaPlayerInteractionsListener?
}
