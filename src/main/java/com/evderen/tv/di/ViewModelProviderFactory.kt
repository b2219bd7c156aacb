/*
 * Builds the app's view models by hand from three injected singletons: create checks the requested
 * class against a fixed list and calls the matching constructor, passing only the dependencies
 * that view model takes. A class that matches no branch throws IllegalArgumentException.
 * seedArguments separately stores a bundle's contents as a map, keyed by class, in viewArguments.
 */
package com.evderen.tv.di

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.favorites.FavoritesViewModel
import com.evderen.tv.data.main.MainActivityViewModel
import com.evderen.tv.data.main.tv.TVViewModel
import com.evderen.tv.data.schedule.ScheduleViewModel
import com.evderen.tv.data.settings.SettingsViewModel
import com.evderen.tv.player.MediaPlayerViewModel
import com.evderen.tv.utilities.PrefManager
import com.evderen.tv.utilities.bundleToMap
import com.evderen.tv.utilities.casting.ChromeCastController

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Factory for creating the app's view models
 */

@Singleton
class ViewModelProviderFactory @Inject constructor(private val appDataManager: AppDataManager,
                                                   val chromeCastController: ChromeCastController,
                                                   private val prefManager: PrefManager) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Holds one argument map per class; seeding the same class again replaces its earlier map.
     */
    private val viewArguments = mutableMapOf<Class<*>, Map<String, Any?>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first branch whose isAssignableFrom check holds wins. For example, requesting
        // TVViewModel::class.java passes only the fourth check, so the result is
        // TVViewModel(appDataManager, prefManager).
        val model = when {
            modelClass.isAssignableFrom(FavoritesViewModel::class.java) -> {
                FavoritesViewModel(appDataManager, chromeCastController)
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel()
            }
            modelClass.isAssignableFrom(MainActivityViewModel::class.java) -> {
                MainActivityViewModel(appDataManager)
            }
            modelClass.isAssignableFrom(TVViewModel::class.java) -> {
                TVViewModel(appDataManager, prefManager)
            }
            modelClass.isAssignableFrom(ScheduleViewModel::class.java) -> {
                ScheduleViewModel(appDataManager)
            }
            modelClass.isAssignableFrom(MediaPlayerViewModel::class.java) -> {
                MediaPlayerViewModel()
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // The unchecked cast holds because isAssignableFrom(X) means the X instance built in that
        // branch is a T.
        return model as T
    }

    /**
     * The bundle, which may be null, is converted by bundleToMap before it is stored under
     * viewModelClass.
     */
    fun <V> seedArguments(viewModelClass: Class<V>, arguments: Bundle?) {
        viewArguments[viewModelClass] = bundleToMap(arguments)
    }
}
