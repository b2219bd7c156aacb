/*
 * Tests the rules casting to a Connect SDK TV rests on, with devices described in the
 * connectsdk.devices property: entries are split by semicolons and fields by vertical bars.
 * appCastController takes the app's cast controller from an injected activity that never runs its
 * lifecycle. The tests wait for discovery and check which devices the controller lists, replay a
 * play that fails with error 500 to check the reconnect sequence, and check the empty device
 * dialog before and after recreation. clearDevices removes the property after each test so device
 * lists do not carry over.
 */
package com.evderen.tv.utilities.casting

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.connectsdk.discovery.DiscoveryManager
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.screens.ScreensTestSupport
import com.evderen.tv.screens.ScreensTestSupport.idleUntil
import com.evderen.tv.ui.main.MainActivity
import com.evderen.tv.ui.settings.SettingsActivity
import dagger.android.AndroidInjection
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules casting to a Connect SDK TV rests on, with stand-in TVs from connectsdk.devices. */
@RunWith(RobolectricTestRunner::class)
class CastRulesTest {

    /** The app's own (singleton) cast controller, from an injected, never started activity. */
    private fun appCastController(): AppCastController {
        // build() without setup only creates the activity object, and AndroidInjection fills its
        // injected fields, so no screen logic runs.
        val shell = Robolectric.buildActivity(RemoteControlActivity::class.java).get()
        AndroidInjection.inject(shell)
        return shell.appCastController
    }

    @After
    fun clearDevices() {
        System.clearProperty("connectsdk.devices")
    }

    @Test
    fun devicesWhoseServicesNameGoogleAreLeftOut() {
        // Three devices are described; only the middle one is expected to be left out.
        System.setProperty("connectsdk.devices",
            "tv-1|Living Room TV|DLNA,DIAL|LG Electronics;cc-1|Chromecast|DIAL|Google Inc.;" +
                "tv-2|Bedroom TV|webOS TV|LG Electronics")
        val controller = appCastController()
        // Waiting until all three are discovered means the left-out device reached the controller
        // and was filtered, rather than not yet arriving.
        idleUntil(15) { DiscoveryManager.getInstance().allDevices.size == 3 }
        // The kept devices keep their order from the property.
        assertEquals(listOf("Living Room TV", "Bedroom TV"), controller.deviceItems.map { it.title })
    }

    @Test
    fun aPlayAnsweredWithError500ReconnectsAndPlaysAgain() {
        // The fifth field makes this device answer play with error 500, as the expected command
        // log shows.
        System.setProperty("connectsdk.devices", "tv-1|Living Room TV|DLNA|LG Electronics|500")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val controller = activity.appCastController
        val channels = listOf(channel("101"), channel("102"))
        controller.setChannelList(channels)
        // Index 1 selects channel 102, whose link3 the TV is expected to play.
        controller.setSelectedChannelIndex(1)
        idleUntil(15) { controller.deviceItems.isNotEmpty() }
        // This is the device object the SDK talks to, so its command log records what the app
        // sent.
        val tv = DiscoveryManager.getInstance().allDevices["tv-1"]!!

        // Choosing the device connects to it and plays the selected channel, which opens
        // RemoteControlActivity.
        controller.onCastItemClicked(controller.deviceItems[0])
        idleUntil(15) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(RemoteControlActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        val play = "DLNA playMedia " + channels[1].link3
        // dropWhile skips everything before the first play, and cancelPairing entries are removed
        // wherever they fall, so only the play, error, reconnect and replay sequence is compared.
        assertEquals(listOf(play, "error 500", "disconnect", "DLNA stop", "connect", "ready", play),
            tv.toldCommands.dropWhile { it != play }.filter { it != "cancelPairing" })
        // After the reconnect the TV is playing the selected channel's link.
        assertEquals(channels[1].link3, tv.playingMedia!!.url)
    }

    @Test
    fun theDeviceDialogWithNoDevicesShowsItsMessageAlsoWhenRecreated() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // Shown under the tag "Cast", which dialogParts uses to find it again.
        CastDialogFragment().show(screen.get().supportFragmentManager, "Cast")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), dialogParts(screen.get()))

        // Rebuilt by the system (e.g. on rotation), without show().
        screen.recreate()
        // After recreation the fragment manager restores the dialog under the same tag, so the
        // lookup finds the rebuilt one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), dialogParts(screen.get()))
    }

    /** The visibility of the dialog's empty message and of its list. */
    private fun dialogParts(activity: AppCompatActivity): List<Int> {
        // requireView throws if the dialog has no view at this point.
        val view = (activity.supportFragmentManager.findFragmentByTag("Cast") as CastDialogFragment).requireView()
        return listOf(R.id.cast_list_empty, R.id.list).map { view.findViewById<View>(it)!!.visibility }
    }

    /**
     * Builds a channel in group 1 with only an id, a name and the link3 URL that the TV is told to
     * play.
     */
    private fun channel(id: String) = MiniChannel(id = id, idGroups = "1", realName = "Channel $id",
        link3 = "http://127.0.0.1:9/hls/$id/link3.m3u8")

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() = ScreensTestSupport.startApi()

        @AfterClass
        @JvmStatic
        fun stopStandIns() = ScreensTestSupport.stopApi()
    }
}
