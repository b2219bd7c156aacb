/*
 * Callbacks a channel row raises: a favorite tap passes the channel and its Lottie view, and a
 * plain tap passes the channel.
 */
package com.evderen.tv.ui.main.tv

import com.airbnb.lottie.LottieAnimationView
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.base.BaseDataItemInteractionListener

/**
 * Define simple callback interaction for RecyclerView Items
 */
interface ChannelInteractionListener : BaseDataItemInteractionListener<MiniChannel> {
    fun onFavoriteIconClick(channel: MiniChannel, view: LottieAnimationView)

    fun onChannelClick(clickedChannel: MiniChannel)
}
