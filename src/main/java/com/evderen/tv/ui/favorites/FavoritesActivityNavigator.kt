/*
 * Screen actions that the favourites activity implements: closing itself and opening a chosen
 * channel.
 */
package com.evderen.tv.ui.favorites

import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.base.BaseNavigator

interface FavoritesActivityNavigator: BaseNavigator {
    fun finishActivity()
    fun onClickListener(channel: MiniChannel)
}
