/*
 * Lists channels on top of the base adapter's item binding, and puts a left-to-right gradient
 * behind each channel's real name, built from the colors passed in as background.
 */
package com.evderen.tv.ui.main.tv

import android.graphics.drawable.GradientDrawable
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemChannelsBinding
import com.evderen.tv.ui.base.BaseDataItemsAdapter

class RecyclerAdapterChannel constructor(
    channelsList: List<MiniChannel>,
    val background: IntArray,
    itemInteractionListener: ChannelInteractionListener
) : BaseDataItemsAdapter<MiniChannel, ListItemChannelsBinding>(channelsList, itemInteractionListener) {
    override fun areItemsTheSame(oldItem: MiniChannel, newItem: MiniChannel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MiniChannel, newItem: MiniChannel): Boolean {
        // A change of favorite state alone makes the contents differ, so that row counts as
        // changed even when its id is the same.
        return oldItem.id == newItem.id && oldItem.isFavorite == newItem.isFavorite
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ListItemChannelsBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // A fresh drawable is built on every bind, and every row gets the same colors.
        holder.viewBinding.textChannelRealName.background = getGradientDrawable(background)
    }

    private fun getGradientDrawable(color: IntArray): GradientDrawable {
        val sd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color)
        // The corner radius is in pixels, so the rounding looks smaller on denser screens.
        sd.cornerRadius = 16f
        return sd
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_channels
    }
}
