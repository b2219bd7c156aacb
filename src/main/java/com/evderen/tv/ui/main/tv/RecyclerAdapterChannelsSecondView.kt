/*
 * Adapter for the second custom-list view type: the first channel gets its own layout and all
 * others share a second one. Each row binding gets the channel as item and the fragment as
 * clickListener. The list is fixed at construction, and no method here replaces it.
 */
package com.evderen.tv.ui.main.tv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.evderen.tv.BR
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel

class RecyclerAdapterChannelsSecondView(private var channelsList: List<MiniChannel>, val fragment: TVFragment?) :
    RecyclerView.Adapter<RecyclerAdapterChannelsSecondView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding
        // Type 1 comes only from position 0 in getItemViewType, so only the lead row is inflated
        // with the first-item layout.
        if(viewType== 1){
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_second_view_type_first_item, parent, false)
        }else{
            binding = DataBindingUtil.inflate(inflater, R.layout.list_item_second_view_type_item, parent, false)

        }
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return channelsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channelsList[position]
        holder.binding.setVariable(BR.item, channel)
        // The fragment may be null and is handed to the binding as is.
        holder.binding.setVariable(BR.clickListener, fragment)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first item gets type 1 and its own layout; every other item is type 0.
        return if (position == 0) 1 else 0
    }


    /**
     * Holds the untyped binding, so rows are filled only through setVariable with BR ids.
     */
    class ViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
