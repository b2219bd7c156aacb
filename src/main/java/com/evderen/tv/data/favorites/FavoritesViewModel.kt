/*
 * Holds the favourite channels in LiveData, loaded from AppDataManager at construction and again
 * after each removal. A click either casts the channel through ChromeCastController or opens it
 * through the navigator. Un-favouriting clears the flag, deletes the row, reloads the list and
 * finishes the screen when none remain. The navigator must be attached before any click, or the !!
 * calls throw.
 */
package com.evderen.tv.data.favorites

import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.base.BaseViewModel
import com.evderen.tv.ui.favorites.FavoritesActivityNavigator
import com.evderen.tv.ui.favorites.FavoritesInteractionListener
import com.evderen.tv.utilities.casting.ChromeCastController

class FavoritesViewModel(private val appDataManager: AppDataManager, private val chromeCastController: ChromeCastController) : BaseViewModel<FavoritesActivityNavigator>(), FavoritesInteractionListener {
    /**
     * It starts as an empty list, so observers get a non-null value before the first load is
     * posted.
     */
    val channels = MutableLiveData<List<MiniChannel>>(ArrayList())

    fun fetchChannels() {
        channels.postValue(appDataManager.getAllFavorites())
    }

    override fun onItemClick(channel: MiniChannel) {
        val location: Int? = ChromeCastController.mLocation
        // Only a location of exactly LOCAL opens the channel through the navigator; null or any
        // other value casts it.
        if (location == null || location != ChromeCastController.LOCAL) {
            // The clicked channel's own group, and its position in that group's list, pick it.
            chromeCastController.loadRemoteMedia(channel.idGroups, chromeCastController.channelsList[channel.idGroups]?.indexOfFirst { it.id == channel.id })
        }
        else {
            // This branch runs only when the location equals LOCAL.
            navigator!!.onClickListener(channel)
        }
    }

    override fun onFavoriteLottieClick(channel: MiniChannel, view: LottieAnimationView) {
        // The flag is changed on the passed instance itself, so the view holding this object sees
        // it unfavourited.
        channel.isFavorite = false
        appDataManager.removeChannelFromFavorites(channel)
        fetchChannels()
        // Emptiness is read from the database, not from channels, because the posted value may not
        // have been delivered yet.
        if (appDataManager.isFavoritesListEmpty()) navigator!!.finishActivity()
    }

    init {
        channels.postValue(appDataManager.getAllFavorites())
    }
}
