/*
 * Pairs a group with its channel list; either side may be null.
 */
package com.evderen.tv.data.models

data class GroupToChannels(var group: Group?, var channels: List<MiniChannel>?)
