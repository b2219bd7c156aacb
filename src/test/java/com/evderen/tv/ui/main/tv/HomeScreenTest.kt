/*
 * Exercises MainActivity's home screen against local API and info servers, reading rows through
 * their data bindings. openHome runs before each test: it records the ad-1 beacon count, starts
 * MainActivity and waits until the adapter holds six rows and each group row at positions 3 to 5
 * shows channel names. The helpers find views by adapter position, so they need rows laid out,
 * which the tall screen qualifiers allow. The tests cover the content and its clicks, change
 * notifications per change code, rebinding after the lists empty, observer cleanup when the
 * fragment's view goes, and the ad's beacon, landing page and one-day close rule.
 */
package com.evderen.tv.ui.main.tv

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evderen.stubs.ApiServer
import com.evderen.stubs.InfoServer
import com.evderen.tv.R
import com.evderen.tv.data.main.tv.TVViewModel
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemAdBinding
import com.evderen.tv.databinding.ListItemChannelsHeaderBinding
import com.evderen.tv.databinding.ListItemChannelsBinding
import com.evderen.tv.databinding.ListItemCustomListsBinding
import com.evderen.tv.databinding.ListItemGroupBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.screens.ScreensTestSupport.idleUntil
import com.evderen.tv.ui.main.MainActivity
import com.evderen.tv.utilities.PrefManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDateTime

/**
 * The home screen (TV tab of MainActivity) through the real app and the stand-in API: two sliders,
 * the custom-lists row (with the ad) and three groups. A tall screen lays out every row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h3000dp")
class HomeScreenTest {

    private lateinit var activity: MainActivity
    private lateinit var recycler: RecyclerView
    /**
     * The API server is shared by the whole class, so beacon counts add up across tests; each test
     * compares against this starting value.
     */
    private var beaconsBefore = 0

    @Before
    fun openHome() {
        // Read before the activity starts, because starting the home screen may send the beacon.
        beaconsBefore = api.beaconCount("ad-1")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        recycler = activity.findViewById<RecyclerView>(R.id.main_tv_recycler_view)!!
        // 2 sliders + the custom-lists row + 3 groups, each group row with its channels
        idleUntil(15) { recycler.adapter?.itemCount == 6 && (3..5).all { groupChannelNames(it).isNotEmpty() } }
    }

    @Test
    fun homeShowsSlidersCustomListsAndGroupsWithTheirChannels() {
        // texts collects every TextView under the row, so channel names are found however deep the
        // slider nests them.
        assertTrue(texts(row(0)).containsAll(listOf("Sport 1", "News 1")))
        // A slider row snaps page by page.
        assertTrue(DataBindingUtil.getBinding<ListItemChannelsHeaderBinding>(row(0))!!.recyclerHeader.onFlingListener is PagerSnapHelper)
        assertTrue(texts(row(1)).containsAll(listOf("Movies 1", "Movies 2")))
        // The custom-lists row can fill after the wait in openHome, so it gets its own wait.
        idleUntil(15) { texts(row(2)).containsAll(listOf("Picks of the week", "Cinema", "Late news", "Movies 1 HD", "News 2")) }

        // The API lists a group's channels highest number first; the row shows them reversed.
        assertEquals(listOf("Sport", "News", "Movies"), (3..5).map { groupBinding(it).groupName.text.toString() })
        // Shown as Sport 1, Sport 2, Sport 3 although the API lists them highest number first.
        assertEquals(listOf("Sport 1", "Sport 2", "Sport 3"), groupChannelNames(3))
        assertEquals(listOf("Movies 1", "Movies 2"), groupChannelNames(5))

        // Tapping a channel opens the player with its group's channels.
        channelBinding(3, 1).cardHolderChannel.performClick()
        // Index 1 of group row 3 is the second Sport channel, whose id is 102.
        idleUntil(15) { shadowOf(activity).peekNextStartedActivity() != null }
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(MediaPlayerActivity::class.java.name, player.component?.className)
        assertEquals("102", (player.getSerializableExtra("channel") as MiniChannel).id)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("101", "102", "103"), (player.getSerializableExtra("channels") as List<MiniChannel>).map { it.id })

        // The heart adds the channel to the favorites, and a second tap removes it.
        channelBinding(3, 0).imageFavorite.performClick()
        // The favorite state is read from the app data manager, so the tap is checked in storage
        // rather than in the view.
        assertTrue(activity.appDataManager.isChannelFavorite("101"))
        channelBinding(3, 0).imageFavorite.performClick()
        assertFalse(activity.appDataManager.isChannelFavorite("101"))
    }

    @Test
    fun eachChangeCodeRefreshesItsOwnRows() {
        // The adapter is cast to RecyclerAdapterTV to reach notifyHomeListItemChanged.
        val adapter = recycler.adapter as RecyclerAdapterTV
        val changed = mutableListOf<Pair<Int, Int>>()
        // Records each changed range as start and count, whether it is notified with or without a
        // payload.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                changed.add(positionStart to itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onItemRangeChanged(positionStart, itemCount)
            }
        })
        adapter.notifyHomeListItemChanged(0)
        adapter.notifyHomeListItemChanged(1)
        // Code 0 covers positions 0 and 1 (two sliders), code 1 position 2 (custom lists) and code
        // 3 positions 3 to 5 (three groups).
        adapter.notifyHomeListItemChanged(3)
        // With two sliders: both slider rows, then the custom-lists row, then the three groups.
        assertEquals(listOf(0 to 2, 2 to 1, 3 to 3), changed)
    }

    @Test
    fun rowsAwaitingTheirBindingWhenARefreshEmptiesTheListsRebindToNothing() {
        idleUntil(15) { texts(row(2)).contains("Picks of the week") }
        // Taken from the adapter so the test writes the same LiveData that the rows read.
        val viewModel = (recycler.adapter as RecyclerAdapterTV).viewModel
        val lists = DataBindingUtil.getBinding<ListItemCustomListsBinding>(row(2))!!.recyclerCustomLists

        // Every row is bound again; each row's binding reads its list at the next frame.
        recycler.adapter!!.notifyDataSetChanged()
        // Laying out at once binds the rows now, so the reads they post for the next frame run
        // after the empty values set below.
        layOutNow(recycler)
        layOutNow(lists)
        // A refresh brings empty lists before that frame.
        viewModel.slidersAndChannels.value = mutableListOf()
        viewModel.customListsAndChannels.value = mutableListOf()
        viewModel.groupsAndChannels.value = mutableListOf()
        // Idling 100 ms runs the posted reads, which now find the empty lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // With no custom lists, the first slot is a plain row.
        assertEquals(ItemType.None.value, lists.adapter!!.getItemViewType(0))
    }

    /** Lays [view] out at once, as the next frame would, so that its rows are bound. */
    private fun layOutNow(view: View) {
        // The view's current width and height are passed as exact specs, so it keeps its size and
        // only binds its children again.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
    }

    @Test
    fun aRecreatedViewLeavesNoObserverBehind() {
        // single() fails unless exactly one TVFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TVFragment>().single()
        val viewModel = (recycler.adapter as RecyclerAdapterTV).viewModel

        // commitNow detaches at once, destroying the fragment's view and ending its view lifecycle
        // before the assertion.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()

        // Any observer still registered here would be one left behind by the destroyed view.
        assertFalse(viewModel.allChannelsObserver.hasObservers())
    }

    @Test
    fun adSendsItsBeaconOnceOpensItsPageAndStaysClosedForADay() {
        // The beacon is sent on a background thread, so the wait is on the server's count, not on
        // the UI.
        idleUntil(15) { api.beaconCount("ad-1") - beaconsBefore >= 1 }
        val ad = adBinding()
        // The ad's root holds the card as its first child; the card's second child is the close
        // control tapped below.
        val card = ad.root.let { (it as ViewGroup).getChildAt(0) as ViewGroup }
        assertEquals(View.VISIBLE, card.visibility)

        card.performClick()
        idleUntil(15) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The landing page is the server URL followed by /ad/landing/ and the ad id.
        assertEquals(api.serverUrl() + "/ad/landing/ad-1", page.dataString)

        // Closing hides the ad and stores when; the beacon was sent once only.
        card.getChildAt(1).performClick()
        // The custom-lists row is rebuilt for the change, so the ad's views are looked up again.
        idleUntil(15) { (adBinding().root as ViewGroup).getChildAt(0).visibility == View.GONE }
        // A new PrefManager reads what the app stored, so the close time is checked in storage.
        val prefs = PrefManager(activity)
        // A gap under one minute means the stored close time is the moment of the tap.
        assertTrue(Duration.between(prefs.adCloseDate, LocalDateTime.now()).toMinutes() < 1)
        assertEquals(1, api.beaconCount("ad-1") - beaconsBefore)

        // A new home screen shows the ad again only once a whole day has passed since the close.
        prefs.adCloseDate = LocalDateTime.now().minusHours(23)
        // Closed 23 hours ago, less than a day, so this view model is expected to hide the ad.
        val stillClosed = TVViewModel(activity.appDataManager, prefs)
        prefs.adCloseDate = LocalDateTime.now().minusHours(25)
        // Closed 25 hours ago, more than a day, so this one is expected to show it.
        val reopened = TVViewModel(activity.appDataManager, prefs)
        // showAd stays null until each view model has worked out its value.
        idleUntil(15) { stillClosed.showAd.value != null && reopened.showAd.value != null }
        assertEquals(false, stillClosed.showAd.value)
        assertEquals(true, reopened.showAd.value)
    }

    /**
     * Throws if the position is not laid out, so it is only used after openHome's wait.
     */
    private fun row(position: Int): View = recycler.findViewHolderForAdapterPosition(position)!!.itemView

    private fun groupBinding(position: Int): ListItemGroupBinding = DataBindingUtil.getBinding(row(position))!!

    private fun channelBinding(groupRow: Int, index: Int): ListItemChannelsBinding =
        DataBindingUtil.getBinding(groupBinding(groupRow).channelsRecyclerView.findViewHolderForAdapterPosition(index)!!.itemView)!!

    /**
     * Returns an empty list instead of throwing when a row or its binding is missing, so openHome
     * can poll it; only bound channel cards are counted, so a half laid-out row gives a shorter
     * list.
     */
    private fun groupChannelNames(position: Int): List<String> {
        val channels = recycler.findViewHolderForAdapterPosition(position)?.itemView
            ?.let { DataBindingUtil.getBinding<ListItemGroupBinding>(it) }?.channelsRecyclerView ?: return emptyList()
        val count = channels.adapter?.itemCount ?: 0
        return (0 until count).mapNotNull { i ->
            channels.findViewHolderForAdapterPosition(i)?.itemView
                ?.let { DataBindingUtil.getBinding<ListItemChannelsBinding>(it) }?.textChannelName?.text?.toString()
        }
    }

    private fun adBinding(): ListItemAdBinding {
        // The custom-lists row is at position 2; the ad occupies slot 1 of its inner list.
        val lists = DataBindingUtil.getBinding<ListItemCustomListsBinding>(row(2))!!.recyclerCustomLists
        return DataBindingUtil.getBinding(lists.findViewHolderForAdapterPosition(1)!!.itemView)!!
    }

    /**
     * Depth-first in child order, so texts appear in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [condition] holds, while the IO threads talk to the stand-ins. */
    companion object {
        private val api = ApiServer()
        private val info = InfoServer()

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // start() returns the API server's base URL, which is published before any activity
            // reads it.
            System.setProperty("evderen.api.url", api.start())
            info.start()
            info.urlProperties().forEach { (name, url) -> System.setProperty(name, url) }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            api.stop()
            info.stop()
        }
    }
}
