/*
 * Bundles the nullable sliders, custom lists, groups and ad results into one value.
 */
package com.evderen.tv.data.models

data class CombinedListsModel(
    var sliders: Sliders?,
    var customList: CustomLists?,
    var groups: Groups?,
    var ad: AdResponse?,
)
