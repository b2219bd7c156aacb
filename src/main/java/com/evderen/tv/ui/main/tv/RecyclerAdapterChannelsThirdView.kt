package com.evderen.tv.ui.main.tv

import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemThirdViewTypeItemBinding
import com.evderen.tv.ui.base.BaseDataItemsAdapter

/**
 * Channels of a custom list shown with the third view type: a card with the item's logo and the
 * channel's names.
 */
class RecyclerAdapterChannelsThirdView(
    channelsList: List<MiniChannel>,
    fragment: TVFragment?
) : BaseDataItemsAdapter<MiniChannel, ListItemThirdViewTypeItemBinding>(channelsList, fragment) {
    override fun areItemsTheSame(oldItem: MiniChannel, newItem: MiniChannel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_third_view_type_item
    }
}
