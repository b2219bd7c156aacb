/*
 * Shows header channel cards, and on each bind sizes the card's bottom controls box from the
 * screen width. The box is 85% of the width with a 16:9 ratio, set after the base adapter's own
 * binding.
 */
package com.evderen.tv.ui.main.tv

import android.util.DisplayMetrics
import android.view.ViewGroup
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ChannelListHeaderItemBinding
import com.evderen.tv.ui.base.BaseDataItemsAdapter

class RecyclerAdapterHeader constructor(
    channelsList: List<MiniChannel>,
    itemInteractionListener: ChannelInteractionListener
) : BaseDataItemsAdapter<MiniChannel, ChannelListHeaderItemBinding>(
    channelsList,
    itemInteractionListener
) {
    override fun areItemsTheSame(oldItem: MiniChannel, newItem: MiniChannel): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: MiniChannel, newItem: MiniChannel): Boolean {
        // Only ids are compared, so changes to other channel fields don't count as content
        // changes.
        return oldItem.id == newItem.id
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder<ChannelListHeaderItemBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val displayMetrics: DisplayMetrics =
            holder.itemView.getContext().getResources().getDisplayMetrics()
        val screenWidth: Int = displayMetrics.widthPixels
        // Example: a screen 1080 px wide gives a width of 918 px and a height of 918 × 9 / 16 =
        // 516 px. The existing layout params are changed in place.
        holder.viewBinding.bottomControlsConstraint.layoutParams.width = (screenWidth * 0.85).toInt()
        holder.viewBinding.bottomControlsConstraint.layoutParams.height = ((screenWidth * 0.85) * 9 / 16).toInt()
    }
    override fun getLayoutId(): Int {
        return R.layout.channel_list_header_item
    }
}
