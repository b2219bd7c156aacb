/*
 * Checks that favorites written through the application's own AppDataManager survive its database:
 * add, read back equal, look up by id, replace on a repeated id, then remove. The manager comes
 * from dependency injection into an unstarted FavoritesActivity, so the test uses the same wiring
 * as the app.
 */
package com.evderen.tv.data

import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.ui.favorites.FavoritesActivity
import dagger.android.AndroidInjection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesDatabaseTest {

    /** The app's own data manager (Room's ChannelsDB behind it), from an injected screen. */
    private fun appDataManager(): AppDataManager {
        // Constructed only, without onCreate, so injection is run by hand on the next line before
        // the field is read.
        val shell = Robolectric.buildActivity(FavoritesActivity::class.java).get()
        AndroidInjection.inject(shell)
        return shell.appDataManager
    }

    @Test
    fun channelsTableRoundTrip() {
        val data = appDataManager()
        // Removes whatever rows exist first, so the emptiness check and the exact-list assertion
        // start from zero.
        data.getAllFavorites().forEach { data.removeChannelFromFavorites(it) }
        assertTrue(data.isFavoritesListEmpty())

        val channel = MiniChannel(
            id = "ch-7", idSliders = 3, idCustomList = null, nameEn = "News", nameAr = "أخبار",
            idGroups = "g1", mobileLogo = "m.png", realLogo = "r.png", realName = "News HD",
            link = "http://127.0.0.1/1.m3u8", link2 = "l2", link3 = "l3", groupsNameEn = "General",
            groupsNameAr = "عام", customListItemName = "c", itemLogo = "i.png", slideLogo = "s.png",
            isFavorite = true,
        )
        data.addFavoriteChannel(channel)
        // MiniChannel is a data class, so this equality requires every field, including both
        // Arabic names, to survive storage.
        assertEquals(listOf(channel), data.getAllFavorites())
        assertTrue(data.isChannelFavorite("ch-7"))
        assertFalse(data.isChannelFavorite("ch-8"))

        // The same id again replaces the row.
        data.addFavoriteChannel(channel.copy(nameEn = "News 2", idCustomList = 9))
        // The count is 1, not 2: the second add with id ch-7 overwrote the row, and the changed
        // nameEn and idCustomList show the newer row won.
        assertEquals(1, data.getFavoritesCount())
        assertEquals(channel.copy(nameEn = "News 2", idCustomList = 9), data.getAllFavorites().single())

        data.removeChannelFromFavorites(channel)
        assertTrue(data.isFavoritesListEmpty())
    }
}
