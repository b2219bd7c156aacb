/*
 * Binds MiniChannel items to the first-view-type card layout and passes the fragment in as the
 * interaction listener for every row.
 */
package com.evderen.tv.ui.main.tv

import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemFirstViewTypeItemBinding
import com.evderen.tv.ui.base.BaseDataItemsAdapter

/**
 * Channels of a custom list shown with the first view type: one logo card each.
 */
class RecyclerAdapterChannelsFirstView(
    channelsList: List<MiniChannel>,
    fragment: TVFragment
) : BaseDataItemsAdapter<MiniChannel, ListItemFirstViewTypeItemBinding>(channelsList, fragment) {
    /**
     * Matching by id lets a channel whose other fields changed be rebound in place instead of
     * being removed and inserted again.
     */
    override fun areItemsTheSame(oldItem: MiniChannel, newItem: MiniChannel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_first_view_type_item
    }
}
