/*
 * Shows the view model's custom lists as rows, with a single ad row placed after the first list.
 * Each adapter position is mapped by getCustomListPosition to an index into
 * customListsAndChannels. That list's view field, "1", "2" or "3", picks one of three layouts.
 * Each list row is bound with the view model and that index, then given a new nested channel
 * adapter. During binding, channels still missing for a list are requested from the view model,
 * and the row is handed whatever is loaded at that moment.
 */
package com.evderen.tv.ui.main.tv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evderen.tv.BR
import com.evderen.tv.R
import com.evderen.tv.data.main.tv.TVViewModel
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemAdBinding
import com.evderen.tv.databinding.ListItemFirstViewTypeBinding
import com.evderen.tv.databinding.ListItemSecondViewTypeBinding
import com.evderen.tv.databinding.ListItemThirdViewTypeBinding

class RecyclerAdapterCustomLists(var viewModel: TVViewModel, var fragment: TVFragment) :
    RecyclerView.Adapter<RecyclerAdapterCustomLists.ViewHolder>() {

    companion object {
        /**
         * Number of ad rows that getItemCount adds on top of the custom lists.
         */
        const val CUSTOM_LIST_ADS_COUNT = 1
        /**
         * Adapter position of the ad row, which is the second row, right after the first custom
         * list.
         */
        private const val AD_POSITION = 1
    }

    private val inflater: LayoutInflater = fragment.layoutInflater

    /**
     * The viewType comes from getItemViewType. An unknown type still gets the first list layout,
     * so a holder is always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ItemType.First.value -> {
                bindView(R.layout.list_item_first_view_type)
            }
            ItemType.Third.value -> {
                bindView(R.layout.list_item_third_view_type)
            }
            ItemType.Second.value -> {
                bindView(R.layout.list_item_second_view_type)
            }
            ItemType.AD.value -> {
                createADViewHolder(parent)
            }
            else -> {
                bindView(R.layout.list_item_first_view_type)
            }
        }
    }

    /**
     * Unlike bindView, the ad layout is inflated against the parent without being attached, so it
     * takes layout params from the parent.
     */
    private fun createADViewHolder(parent: ViewGroup): ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.list_item_ad, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindViewsAccordingToType(holder, position)

    }

    private fun bindViewsAccordingToType(
        holder: ViewHolder,
        position: Int
    ) {
        // This is -1 for the ad row. Only the list branches use it, and they never see the ad
        // position.
        val customListPosition = getCustomListPosition(position)
        when (getItemViewType(position)) {

            ItemType.First.value -> {
                setBindingVariables(holder.binding, customListPosition)
                // A new channel adapter is created on every bind, so a recycled holder never keeps
                // the channels of the list it showed before.
                val channels = getChannels(customListPosition, holder)
                (holder.binding as ListItemFirstViewTypeBinding).recyclerFirstViewType.adapter =
                    RecyclerAdapterChannelsFirstView(channels, fragment)

            }

            ItemType.AD.value -> {
                bindAd(holder.binding as ListItemAdBinding)
            }

            ItemType.Second.value -> {
                setBindingVariables(holder.binding, customListPosition)
                val channels = getChannels(customListPosition, holder)
                (holder.binding as ListItemSecondViewTypeBinding).recyclerSecondViewType.adapter =
                    RecyclerAdapterChannelsSecondView(channels, fragment)
            }

            ItemType.Third.value -> {

                setBindingVariables(holder.binding, customListPosition)
                val channels = getChannels(customListPosition, holder)
                (holder.binding as ListItemThirdViewTypeBinding).recyclerSecondViewType.adapter =
                    RecyclerAdapterChannelsThirdView(channels, fragment)

            }

        }

    }

    private fun getChannels(
        customListPosition: Int,
        holder: ViewHolder
    ): List<MiniChannel> {
        //get Channels if not set yet
        getChannelsIfNull(customListPosition)
        // This returns what is loaded right now. While a list's channels are still null, it falls
        // back to an empty list.
        return viewModel.customListsAndChannels.value?.get(customListPosition)?.channels
            ?: ArrayList()

    }


    private fun bindAd(listItemAdBinding: ListItemAdBinding) {
        // The ad layout gets only the view model. executePendingBindings applies it at once rather
        // than on the next frame.
        listItemAdBinding.viewModel = viewModel
        listItemAdBinding.executePendingBindings()
    }


    private fun bindView(layout: Int): ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, layout, null, false)
        return ViewHolder(binding)
    }

    /**
     * The position variable receives the custom-list index, not the adapter position. So for
     * adapter position 2 the layout sees 1.
     */
    private fun setBindingVariables(
        binding: ViewDataBinding,
        customListPosition: Int
    ) {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.position, customListPosition)
    }

    private fun getChannelsIfNull(customListPosition: Int) {
        // Both null and empty channels start a fetch. A list whose channels come back empty is
        // therefore requested again on every bind.
        if (viewModel.customListsAndChannels.value?.get(customListPosition)?.channels.isNullOrEmpty()) {
            viewModel.getChannelsForCustomList(
                viewModel.customListsAndChannels.value?.get(
                    customListPosition
                )?.customList
            )
        }
    }

    /**
     * Example with three custom lists: position 0 shows list 0, position 1 is the ad, position 2
     * shows list 1 and position 3 shows list 2.
     */
    override fun getItemViewType(position: Int): Int {
        val customListsPosition = getCustomListPosition(position)

        return if (position < AD_POSITION) {
            getCustomListType(customListsPosition)
        } else {
            if (position == AD_POSITION) {
                ItemType.AD.value
            } else {
                getCustomListType(customListsPosition)
            }
        }

    }

    /***
     * According to type of custom list, we show it by specific view type
     */
    private fun getCustomListType(customListsPosition: Int): Int {
        // getOrNull turns an index past the end, or -1, into null, and that gives the None type
        // instead of throwing.
        return when (viewModel.customListsAndChannels.value?.getOrNull(customListsPosition)?.customList?.view) {
            "1" -> ItemType.First.value
            "2" -> ItemType.Second.value
            "3" -> ItemType.Third.value
            else -> {
                // Unknown view values, and a position with no loaded custom list, end up here.
                // onCreateViewHolder inflates the first layout for them, but binding has no branch
                // for this type, so the row stays unbound.
                ItemType.None.value
            }
        }

    }


    override fun getItemCount(): Int {
        // Three custom lists give a count of 4. With no custom lists or no value, the count is
        // still 1.
        return (viewModel.customListsAndChannels.value?.size
            ?: 0) + CUSTOM_LIST_ADS_COUNT
    }


    /**
     * Positions before the ad keep their index and the ad maps to -1. Later positions shift down
     * by one, for example 3 becomes 2.
     */
    private fun getCustomListPosition(position: Int): Int {
        var customListPosition = position
        if (customListPosition >= AD_POSITION) customListPosition = if (customListPosition == AD_POSITION) {
            -1
        } else {
            customListPosition - 1
        }
        return customListPosition
    }


    /**
     * Holds the generic binding. The bind branches cast it to the concrete binding class that
     * matches the row's view type.
     */
    class ViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
