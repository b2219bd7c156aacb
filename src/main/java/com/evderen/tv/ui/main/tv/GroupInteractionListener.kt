/*
 * Adds a group-tap callback, which receives the Group, to the base item listener for
 * GroupToChannels rows.
 */
package com.evderen.tv.ui.main.tv

import com.evderen.tv.data.models.Group
import com.evderen.tv.data.models.GroupToChannels
import com.evderen.tv.ui.base.BaseDataItemInteractionListener

/**
 * Define simple callback interaction for RecyclerView Items
 */
interface GroupInteractionListener :
    BaseDataItemInteractionListener<GroupToChannels> {
        fun onGroupClick(group: Group)
    }
