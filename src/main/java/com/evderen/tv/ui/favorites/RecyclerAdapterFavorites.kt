/*
 * Adapter for the favourites grid that adds only the list_item_favorites layout. The channel list
 * and the interaction listener are passed straight to BaseDataItemsAdapter.
 */
package com.evderen.tv.ui.favorites

import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemFavoritesBinding
import com.evderen.tv.ui.base.BaseDataItemsAdapter

class RecyclerAdapterFavorites(tvList: ArrayList<MiniChannel>, itemClickListener: FavoritesInteractionListener)
    : BaseDataItemsAdapter<MiniChannel, ListItemFavoritesBinding>(tvList, itemClickListener) {

    override fun getLayoutId() = R.layout.list_item_favorites
}
