/*
 * Generic RecyclerView adapter that inflates one layout per row through data binding and gives
 * every row its item and a shared listener. setItems compares the held list with the new one,
 * swaps the list, then notifies only the positions that changed. Subclasses supply the layout and
 * may narrow identity in areItemsTheSame, such as by comparing ids.
 */
package com.evderen.tv.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evderen.tv.BR

/**
 * Base for lists whose rows are one data-bound layout: each row binds its item (variable item)
 * and the interaction listener (variable clickListener). New items are diffed against the shown
 * ones with [areItemsTheSame] and [areContentsTheSame].
 */
abstract class BaseDataItemsAdapter<T, B : ViewDataBinding>(
    items: List<T>,
    private var listener: BaseDataItemInteractionListener<T>?
) : RecyclerView.Adapter<BaseDataItemsAdapter.ItemViewHolder<B>>() {

    /**
     * Replaced only through setItems, so the list the adapter reports matches the one the last
     * diff was dispatched against.
     */
    protected var items: List<T> = items
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Defaults to equality, so an edited item counts as a removal plus an insertion unless a
     * subclass compares by a stable key.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    fun setItems(newItems: List<T>) {
        // The callback reads this snapshot and newItems, so the diff compares exactly these two
        // lists even though items is replaced right after.
        val oldItems = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                this@BaseDataItemsAdapter.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                this@BaseDataItemsAdapter.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
        })
        // Swapped before dispatching, because the notify calls make RecyclerView rebind from
        // items; e.g. old [A,B] to new [A,C,B] dispatches one insert at position 1, and binding
        // that row reads newItems[1].
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    fun setOnItemClickListener(listener: BaseDataItemInteractionListener<T>?) {
        this.listener = listener
        // Every bound row holds the old listener in its binding, so all rows are rebound to pick
        // up the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<B> {
        val binding: B = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), getLayoutId(), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<B>, position: Int) {
        // The layout must declare variables named item and clickListener; setVariable sets nothing
        // and returns false for a variable the layout lacks.
        holder.viewBinding.setVariable(BR.item, items[position])
        holder.viewBinding.setVariable(BR.clickListener, listener)
        // Applies the values now rather than on a later pass, so a recycled row does not briefly
        // show the previous item.
        holder.viewBinding.executePendingBindings()
    }

    class ItemViewHolder<B : ViewDataBinding>(val viewBinding: B) :
        RecyclerView.ViewHolder(viewBinding.root)
}
