/*
 * Checks the favorites screen and its entry in MainActivity's menu against the app's own data
 * manager, with ScreensTestSupport's API server up for the whole class. The first test stores two
 * favorites, plays one from the grid, and removes both with the heart icons until the screen
 * finishes; it then checks the view model's list has no observer left after destroy. The second
 * test checks that the menu shows a toast when there are no favorites and starts FavoritesActivity
 * once one exists.
 */
package com.evderen.tv.screens

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.favorites.FavoritesViewModel
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemFavoritesBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.favorites.FavoritesActivity
import com.evderen.tv.ui.main.MainActivity
import dagger.android.AndroidInjection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {

    /** The app's own (singleton) data manager, taken from an injected, never started activity. */
    private fun appDataManager(): AppDataManager {
        // Constructed only, so onCreate never runs and injection must be called by hand before the
        // field is read.
        val shell = Robolectric.buildActivity(FavoritesActivity::class.java).get()
        AndroidInjection.inject(shell)
        return shell.appDataManager
    }

    private fun favorite(id: String, name: String) =
        MiniChannel(id = id, nameEn = name, realName = name, idGroups = "1", isFavorite = true)

    @Test
    fun favoritesListPlayAndRemoveUntilTheScreenCloses() {
        val data = appDataManager()
        data.addFavoriteChannel(favorite("101", "Sport 1"))
        data.addFavoriteChannel(favorite("201", "News 1"))

        val screen = Robolectric.buildActivity(FavoritesActivity::class.java).setup()
        val activity = screen.get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerViewFavorites)!!
        // Both the adapter count and the laid-out child count are awaited, because getChildAt
        // below needs a bound row view, not just data.
        ScreensTestSupport.idleUntil { grid.adapter!!.itemCount == 2 && grid.childCount == 2 }

        // A tap plays the channel with the favorites as the player's list.
        grid.getChildAt(0).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("101", (play.getSerializableExtra("channel") as MiniChannel).id)
        assertEquals(listOf("101", "201"),
            (play.getSerializableExtra("channels") as ArrayList<*>).map { (it as MiniChannel).id })

        // The heart removes a favorite; the last one closes the screen.
        heart(grid, 0).performClick()
        ScreensTestSupport.idleUntil { grid.adapter!!.itemCount == 1 && grid.childCount == 1 }
        assertEquals(1, data.getFavoritesCount())
        assertFalse(activity.isFinishing)

        heart(grid, 0).performClick()
        // Awaited rather than checked at once, because the removal only reaches the screen as the
        // looper is idled.
        ScreensTestSupport.idleUntil { activity.isFinishing }
        assertTrue(data.isFavoritesListEmpty())

        // The closed screen leaves no observer on its view model's list.
        val channels = ViewModelProvider(activity).get(FavoritesViewModel::class.java).channels
        screen.pause().stop().destroy()
        assertFalse(channels.hasObservers())
    }

    /**
     * Looks up the row's view holder by adapter position, then the data binding on its item view,
     * whose imageFavorite is the heart. Throws if the row is not laid out.
     */
    private fun heart(grid: RecyclerView, row: Int): View =
        DataBindingUtil.getBinding<ListItemFavoritesBinding>(
            grid.findViewHolderForAdapterPosition(row)!!.itemView)!!.imageFavorite

    @Test
    fun theMenuShowsAToastWhenThereAreNoFavoritesAndOpensTheScreenOtherwise() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

        shadowOf(main).clickMenuItem(R.id.action_bar_favorites)
        assertEquals(main.getString(R.string.txt_no_favorites), ShadowToast.getTextOfLatestToast())
        assertFalse(startedFavorites(main))

        main.appDataManager.addFavoriteChannel(favorite("101", "Sport 1"))
        shadowOf(main).clickMenuItem(R.id.action_bar_favorites)
        assertTrue(startedFavorites(main))
    }

    /**
     * Drains the queue of started intents and returns true as soon as one targets
     * FavoritesActivity. Each call consumes what it reads, so the second check sees only starts
     * queued after the first.
     */
    private fun startedFavorites(main: MainActivity): Boolean {
        while (true) {
            val next = shadowOf(main).nextStartedActivity ?: return false
            if (next.component?.className == FavoritesActivity::class.java.name) return true
        }
    }

    companion object {
        /**
         * Class-level, so a single server run serves both tests.
         */
        @BeforeClass @JvmStatic fun startApi() = ScreensTestSupport.startApi()
        @AfterClass @JvmStatic fun stopApi() = ScreensTestSupport.stopApi()
    }
}
