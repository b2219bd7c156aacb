/*
 * Pairs a slider with its mini channels; either may be null.
 */
package com.evderen.tv.data.models

data class SliderToChannels(

    var slider: Slider?,
    var channels: List<MiniChannel>?

)
