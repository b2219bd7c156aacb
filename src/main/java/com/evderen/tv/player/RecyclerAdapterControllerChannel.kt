/*
 * Fills the player's horizontal channel strip with list_item_controller_channels rows. channel
 * holds the current channel, which the controller replaces before setting new items.
 */
package com.evderen.tv.player

import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemControllerChannelsBinding
import com.evderen.tv.ui.base.BaseDataItemsAdapter

class RecyclerAdapterControllerChannel(
    playerActivity: MediaPlayerActivity, tvList: List<MiniChannel>,
    channel: MiniChannel?
) : BaseDataItemsAdapter<MiniChannel, ListItemControllerChannelsBinding>(tvList, playerActivity) {
    override fun getLayoutId(): Int = R.layout.list_item_controller_channels

    var channel: MiniChannel?

    init {
        this.channel = channel
    }
}
