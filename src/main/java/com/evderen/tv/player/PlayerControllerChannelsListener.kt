/*
 * Handles interactions with channel strip items: favoriting a channel together with the tapped
 * view, and going to a channel.
 */
package com.evderen.tv.player

import android.view.View
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.base.BaseDataItemInteractionListener

interface PlayerControllerChannelsListener: BaseDataItemInteractionListener<MiniChannel> {
    fun favorite(miniChannel: MiniChannel, view: View)
    fun gotoChannel(miniChannel: MiniChannel)
}
