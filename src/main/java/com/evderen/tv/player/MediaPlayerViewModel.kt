/*
 * Holds the player screen's channel list and the channel now playing as LiveData, both empty until
 * something posts them.
 */
package com.evderen.tv.player

import androidx.lifecycle.MutableLiveData
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.base.BaseViewModel

class MediaPlayerViewModel : BaseViewModel<MediaPlayerActivityNavigator>() {
    var channels: MutableLiveData<List<MiniChannel>> = MutableLiveData()
    var channel: MutableLiveData<MiniChannel> = MutableLiveData()
}
