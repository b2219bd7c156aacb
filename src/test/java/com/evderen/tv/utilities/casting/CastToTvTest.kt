/*
 * Runs casting end to end. MainActivity's home screen loads from local API and info servers, and
 * the Connect SDK discovers the one DLNA TV named in connectsdk.devices. The test picks that TV in
 * the cast dialog, taps a channel and drives RemoteControlActivity. Each step waits with idleUntil
 * because discovery, connection and API work happen on other threads. The companion sets the
 * device property and the server URLs before any activity is built.
 */
package com.evderen.tv.utilities.casting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.discovery.DiscoveryManager
import com.evderen.stubs.ApiServer
import com.evderen.stubs.InfoServer
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ListItemChannelsBinding
import com.evderen.tv.databinding.ListItemGroupBinding
import com.evderen.tv.screens.ScreensTestSupport.idleUntil
import com.evderen.tv.ui.main.MainActivity
import com.evderen.tv.ui.settings.SettingsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Casting from the home screen to a stand-in TV (Connect SDK stand-in, one DLNA TV from the
 * connectsdk.devices setting), then the remote control acting on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h3000dp")
class CastToTvTest {

    @Test
    fun theTvIsListedPlaysThePickedChannelAndTheRemoteActsOnIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.findViewById<RecyclerView>(R.id.main_tv_recycler_view)!!
        // Six rows and a bound second card in group row 3 mean the channel tap below has a target.
        idleUntil(15) { home.adapter?.itemCount == 6 && channelCard(home, 3, 1) != null }
        val controller = activity.appCastController
        // deviceItems fills once discovery has reported the TV.
        idleUntil(15) { controller.deviceItems.isNotEmpty() }
        // Only a screen that inits its cast button shows it: home does, settings does not.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The same view id is present in both screens, but only the home screen makes the button
        // visible.
        assertEquals(listOf(View.VISIBLE, View.GONE),
            listOf(activity, settings).map { it.findViewById<View>(R.id.cast_button)!!.visibility })
        // This object records what the app sent the TV, so connection, playing media and volume
        // can be read from it.
        val tv = DiscoveryManager.getInstance().allDevices["tv-1"]!!

        // The cast button lists the TV; picking it connects to it.
        activity.findViewById<CastButton>(R.id.cast_button)!!.performClick()
        // The cast throws while the dialog fragment is missing, which idleUntil treats as false;
        // one child in the list means the TV row is bound.
        idleUntil(15) { (activity.supportFragmentManager.findFragmentByTag("Cast") as CastDialogFragment)
            .view?.findViewById<RecyclerView>(R.id.list)?.childCount == 1 }
        val dialog = activity.supportFragmentManager.findFragmentByTag("Cast") as CastDialogFragment
        val row = dialog.requireView().findViewById<RecyclerView>(R.id.list)!!.getChildAt(0)
        assertEquals("Living Room TV", row.findViewById<TextView>(R.id.textView_deviceTitle)!!.text.toString())
        row.performClick()
        // Both sides are checked: the TV reports a connection and the controller reports that
        // casting has started.
        idleUntil(15) { tv.isConnected && controller.isCasting }

        // While casting, a channel tap plays its link on the TV and opens the remote.
        channelCard(home, 3, 1)!!.performClick()
        idleUntil(15) { shadowOf(activity).peekNextStartedActivity() != null }
        val remoteIntent = shadowOf(activity).nextStartedActivity
        assertEquals(RemoteControlActivity::class.java.name, remoteIntent.component!!.className)
        // The remote gets its channel under the key "CHANNEL", not the player's "channel".
        val channel = remoteIntent.getSerializableExtra("CHANNEL") as MiniChannel
        assertEquals("102", channel.id)
        assertEquals(channel.link3, tv.playingMedia!!.url)
        // channelsMap groups the controller's channels by group id; the remote's next button steps
        // through this list.
        val group = controller.channelsMap[channel.idGroups]!!

        // Built with the same intent so the remote starts on the channel just cast.
        val remote = Robolectric.buildActivity(RemoteControlActivity::class.java, remoteIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        remote.findViewById<View>(R.id.volUp_imageButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After one volume-up press the TV's volume is expected at 0.51, within 0.001.
        assertEquals(0.51f, tv.volume, 0.001f)

        remote.findViewById<View>(R.id.next_imageButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The next channel wraps around: channel 102 at index 1 of a three-channel group gives
        // index 2, and the last channel would give index 0.
        val next = group[(group.indexOfFirst { it.id == channel.id } + 1) % group.size]
        assertEquals(next.link3, tv.playingMedia!!.url)
        assertEquals(next.realName, remote.findViewById<TextView>(R.id.channel_textView)!!.text.toString())
    }

    /**
     * Returns null instead of throwing while the group row or its channel card is not yet bound,
     * so the lookup can be polled.
     */
    private fun channelCard(home: RecyclerView, groupRow: Int, index: Int): View? {
        val group = home.findViewHolderForAdapterPosition(groupRow)?.itemView
            ?.let { DataBindingUtil.getBinding<ListItemGroupBinding>(it) } ?: return null
        return group.channelsRecyclerView.findViewHolderForAdapterPosition(index)?.itemView
            ?.let { DataBindingUtil.getBinding<ListItemChannelsBinding>(it) }?.cardHolderChannel
    }

    companion object {
        private val api = ApiServer()
        private val info = InfoServer()

        /** Runs the main looper until [condition] holds, while the IO threads talk to the stand-ins. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // Set before any activity starts, because the SDK reads it when discovery begins.
            System.setProperty("connectsdk.devices", "tv-1|Living Room TV|DLNA|LG Electronics")
            // start() returns the API server's base URL, published for the DI graph to read.
            System.setProperty("evderen.api.url", api.start())
            info.start()
            info.urlProperties().forEach { (name, url) -> System.setProperty(name, url) }
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            System.clearProperty("connectsdk.devices")
            api.stop()
            info.stop()
        }
    }
}
