/*
 * Feeds a vertical RecyclerView with three stacked row kinds: slider rows first, then at most one
 * custom-list row, then group rows, with each section's size read from the view model's LiveData
 * values at call time. getItemViewType maps a position to a kind from those counts,
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder snapshots the
 * three lists before binding the row with its own nested adapter. Rows with no channels yet ask
 * the view model to load them, and notifyHomeListItemChanged refreshes one section by a change
 * code.
 */
package com.evderen.tv.ui.main.tv

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evderen.tv.BR
import com.evderen.tv.R
import com.evderen.tv.data.main.tv.TVViewModel
import com.evderen.tv.data.models.CustomListToChannels
import com.evderen.tv.data.models.GroupToChannels
import com.evderen.tv.data.models.SliderToChannels
import com.evderen.tv.databinding.ListItemChannelsHeaderBinding
import com.evderen.tv.databinding.ListItemCustomListsBinding
import com.evderen.tv.databinding.ListItemGroupBinding

class RecyclerAdapterTV(private val fragment: TVFragment, var viewModel: TVViewModel) :
    RecyclerView.Adapter<RecyclerAdapterTV.ItemViewHolder>() {

    init {
        // Stable IDs are on, and getItemId returns the position itself, so an ID follows the slot
        // rather than the row's content.
        setHasStableIds(true)
    }

    private val inflater = fragment.layoutInflater
    /**
     * These three snapshots are refreshed on every bind and read by the empty check and by the
     * bind methods; section sizes come straight from the view model instead.
     */
    private var groupsAndChannels: List<GroupToChannels>? = null
    private var slidersAndChannels: List<SliderToChannels>? = null
    private var customListsAndChannels: List<CustomListToChannels>? = null


    class ItemViewHolder(val viewBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        getViewHolderForViewType(viewType)

    private fun getViewHolderForViewType(viewType: Int): ItemViewHolder {
        /**
         * A slider row returns its own holder early because its inner list needs a snap helper
         * before use; custom-list and group layouts share the plain path.
         */
        val viewBinding: ViewDataBinding = when {
            (viewType == ItemType.Slider.value) -> return createSliderTypeViewHolder(inflater)
            (viewType == ItemType.CustomList.value) -> DataBindingUtil.inflate(
                inflater,
                R.layout.list_item_custom_lists,
                null,
                false
            )
            else -> DataBindingUtil.inflate(inflater, R.layout.list_item_group, null, false)
        }

        return ItemViewHolder(viewBinding)
    }

    private fun createSliderTypeViewHolder(inflater: LayoutInflater): ItemViewHolder {
        val viewBinding = DataBindingUtil.inflate<ListItemChannelsHeaderBinding>(
            inflater,
            R.layout.list_item_channels_header,
            null,
            false
        )

        viewBinding.attachSnapHelperToRecycler()

        return ItemViewHolder(viewBinding)
    }

    private fun ListItemChannelsHeaderBinding.attachSnapHelperToRecycler() {
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper makes the horizontal header list settle on a single item after each
        // fling.
        snapHelper.attachToRecyclerView(recyclerHeader)
    }


    /**
     * With 2 sliders and a custom-list count of 1, positions 0 and 1 are sliders, 2 is the
     * custom-list row and 3 onward are groups.
     */
    override fun getItemViewType(position: Int): Int = when {
        (position >= 0 && position < getSlidersSize()) -> ItemType.Slider.value

        (position in getSlidersSize() until getSlidersSize() + getCustomListsSize()) -> ItemType.CustomList.value

        else -> ItemType.Group.value
    }


    override fun getItemCount(): Int = getSize()

    private fun getSize(): Int = getSlidersSize() + getCustomListsSize() + getGroupsSize()

    private fun getSlidersSize() = viewModel.slidersAndChannels.value?.size ?: 0

    private fun getGroupsSize() = viewModel.groupsAndChannels.value?.size ?: 0

    /**
     * A null list still counts as one row, so that row is shown before data arrives; an empty list
     * gives 0, and several lists still give only 1.
     */
    private fun getCustomListsSize() = viewModel.customListsAndChannels.value?.size?.coerceAtMost(1) ?: 1

    fun notifyFavoriteDatabaseChanged() {
        viewModel.recheckForFavoriteChannels()
        // Every row is rebound after the recheck because any section may hold favourite channels.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        groupsAndChannels = viewModel.groupsAndChannels.value
        slidersAndChannels = viewModel.slidersAndChannels.value
        customListsAndChannels = viewModel.customListsAndChannels.value
        bindViewsAccordingToType(position, holder.viewBinding)
    }


    private fun bindViewsAccordingToType(position: Int, viewBinding: ViewDataBinding) {
        ifListsAreNotEmpty {
            when (getItemViewType(position)) {
                ItemType.Slider.value -> bindSliderViewType(viewBinding as ListItemChannelsHeaderBinding, position)
                ItemType.CustomList.value -> bindCustomListViewType(viewBinding as ListItemCustomListsBinding)
                else -> bindGroupViewType(viewBinding as ListItemGroupBinding, position)
            }
        }
    }

    // Skips binding only when all three lists are loaded and empty
    private fun ifListsAreNotEmpty(invoke: () -> Unit) {
        if (groupsAndChannels?.isEmpty() == true && slidersAndChannels?.isEmpty() == true && customListsAndChannels?.isEmpty() == true)
            return
        invoke.invoke()
    }

    private fun bindGroupViewType(listItemGroupBinding: ListItemGroupBinding, position: Int) {
        // Converts the adapter position to a group index: position 3 with 2 sliders and one
        // custom-list row gives index 0.
        val pos = position - getSlidersSize() - getCustomListsSize()

        // A group whose channels are null or empty triggers a load request; the row still binds
        // its index and view model right away.
        if (groupsAndChannels?.get(pos)?.channels.isNullOrEmpty()){
            val group = groupsAndChannels?.get(pos)?.group
            viewModel.getChannelsForGroup(group)
        }

        listItemGroupBinding.setVariable(BR.position, pos)
        listItemGroupBinding.setVariable(BR.viewModel, viewModel)

        // Six colour pairs, one picked per row by position modulo 6, so position 7 gets pair 1;
        // the adapter position is used here, not the group index.
        val colors = arrayOf(
            intArrayOf(
                Color.parseColor("#FF6600"),
                Color.parseColor("#FFCC00")
            ),
            intArrayOf(
                Color.parseColor("#00FF66"),
                Color.parseColor("#00FFCC")
            ),
            intArrayOf(
                Color.parseColor("#0066FF"),
                Color.parseColor("#00CCFF")
            ),
            intArrayOf(
                Color.parseColor("#FF00FF"),
                Color.parseColor("#FF00CC")
            ),
            intArrayOf(
                Color.parseColor("#FF0066"),
                Color.parseColor("#FF00CC")
            ),
            intArrayOf(
                Color.parseColor("#00FFCC"),
                Color.parseColor("#00CCFF")
            )
        )

        listItemGroupBinding.channelsRecyclerView.apply {
            // An existing adapter is kept, so a recycled view holds the colour pair it received on
            // its first bind.
            if (adapter == null)
                adapter = RecyclerAdapterChannel(emptyList(), colors[position % 6], fragment)
        }
    }

    private fun bindCustomListViewType(listItemCustomListsBinding: ListItemCustomListsBinding?) {
        listItemCustomListsBinding?.setVariable(BR.viewModel, viewModel)

        // A fresh custom-lists adapter is set on every bind of this row.
        listItemCustomListsBinding?.recyclerCustomLists?.adapter =
            RecyclerAdapterCustomLists(viewModel, fragment)
    }

    private fun bindSliderViewType(binding: ListItemChannelsHeaderBinding?, position: Int) {
        binding?.apply {
            //get channels for slider according to the position
            if (slidersAndChannels?.get(position)?.channels.isNullOrEmpty()) {
                val slider = slidersAndChannels?.get(position)?.slider
                this@RecyclerAdapterTV.viewModel.getChannelsForSliders(slider)
            }

            setVariable(BR.position, position)
            setVariable(BR.viewModel, this@RecyclerAdapterTV.viewModel)
            recyclerHeader.apply {
                // The header adapter is rebuilt on each bind from the view model's current slider
                // list, with an empty list when channels are not loaded yet.
                adapter = RecyclerAdapterHeader(
                    this@RecyclerAdapterTV.viewModel.slidersAndChannels.value?.get(position)?.channels ?: emptyList(),
                    fragment
                )
            }
        }
    }

    fun notifyHomeListItemChanged(changeCode: Int) {
        // changeCode is TVViewModel's change code: 0 refreshes every slider row, 1 the custom-list
        // row, any other value every group row.
        when (changeCode) {
            // Each change code refreshes one contiguous section, using the same offsets as
            // getItemViewType; with 2 sliders, code 1 refreshes one row starting at position 2.
            0 -> notifyItemRangeChanged(0, getSlidersSize())
            1 -> notifyItemRangeChanged(getSlidersSize(), getCustomListsSize())
            else -> notifyItemRangeChanged(getSlidersSize() + getCustomListsSize(), getGroupsSize())
        }
    }

    /**
     * Matches the stable-ID setting: the ID is just the position as a Long.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
