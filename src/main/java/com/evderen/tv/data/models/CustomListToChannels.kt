/*
 * Pairs a custom list with its mini channels; either side may be null.
 */
package com.evderen.tv.data.models

data class CustomListToChannels(
    var customList: CustomList?,
    var channels: List<MiniChannel>?
)
