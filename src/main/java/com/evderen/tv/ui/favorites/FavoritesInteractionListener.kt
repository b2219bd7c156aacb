/*
 * Item callbacks for the favourites grid: one for a tap on a channel's Lottie favourite animation,
 * which receives that view, and one for a tap on the item itself.
 */
package com.evderen.tv.ui.favorites

import com.airbnb.lottie.LottieAnimationView
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.base.BaseDataItemInteractionListener

interface FavoritesInteractionListener : BaseDataItemInteractionListener<MiniChannel> {
    fun onFavoriteLottieClick(channel: MiniChannel, view: LottieAnimationView)
    fun onItemClick(channel: MiniChannel)
}
