/*
 * Drives MediaPlayerActivity against two local servers started once for the class. The ApiServer's
 * URL goes into the evderen.api.url property and serves HLS playlists; DashStreamServer serves
 * DASH manifests. Every player is opened through open, which records its controller so
 * closePlayers can end each one after the test. The tests cover channel switching, pause,
 * picture-in-picture, new intents, the saved resize mode, and the saved quality index checked
 * against the mapped video tracks.
 */
package com.evderen.tv.player

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evderen.stubs.ApiServer
import com.evderen.stubs.DashStreamServer
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.screens.ScreensTestSupport.idleUntil
import com.evderen.tv.utilities.PrefManager
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MediaPlayerTest {

    /**
     * A test may open several players, so every controller is kept until closePlayers.
     */
    private val opened = mutableListOf<ActivityController<MediaPlayerActivity>>()

    /**
     * Only id and link3 vary between test channels, and link3 is the link the playingUri
     * assertions expect the player to use.
     */
    private fun channel(id: String, link3: String) =
        MiniChannel(id = id, idGroups = "1", nameEn = "Channel $id", realName = "Channel $id", link3 = link3)

    /** A channel whose link is the stand-in API's HLS playlist for it. */
    private fun hlsChannel(id: String) = channel(id, "${api.serverUrl()}/hls/$id/link3.m3u8")

    /**
     * The list is wrapped in an ArrayList because putExtra takes a Serializable, which List is
     * not. setup() runs create, start and resume, so the player exists on return.
     */
    private fun open(channels: List<MiniChannel>, chosen: MiniChannel): MediaPlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity::class.java)
            .putExtra("channels", ArrayList(channels))
            .putExtra("channel", chosen)
            .putExtra(MediaPlayerActivity.CONTENT_TYPE_EXTRA, MediaPlayerActivity.TYPE_HLS)
        val controller = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        opened += controller
        return controller.get()
    }

    /**
     * Reads the URI of the player's current media item, which is how the tests tell which channel
     * plays.
     */
    private fun MediaPlayerActivity.playingUri() =
        player!!.currentMediaItem!!.playbackProperties!!.uri.toString()

    private fun MediaPlayerActivity.click(id: Int) {
        assertTrue(findViewById<View>(id)!!.performClick())
        // Idling runs whatever the click posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun clearSavedOptions() {
        // Both saved options are cleared so one test's resize mode or quality index cannot carry
        // over into the next.
        Hawk.delete(RESIZE_MODE_KEY)
        PrefManager(RuntimeEnvironment.getApplication()).setResolutionIndex(null)
    }

    @After
    fun closePlayers() {
        // Each player goes through pause, stop and destroy in that order, so none outlives its
        // test.
        opened.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun playsTheChosenChannelAndNextMovesToTheOther() {
        val first = hlsChannel("101")
        val second = hlsChannel("102")
        // The chosen channel is the last of two, so next must wrap to the first: 102 then 101.
        val activity = open(listOf(first, second), second)

        assertEquals(second.link3, activity.playingUri())
        assertTrue(activity.player!!.playWhenReady)
        assertEquals("Channel 102", activity.controller!!.channel!!.realName)

        activity.click(R.id.button_next)
        assertEquals(first.link3, activity.playingUri())
        assertEquals(first, activity.channel)
    }

    @Test
    fun previousAndNextWrapRoundTheList() {
        val channels = listOf(hlsChannel("101"), hlsChannel("102"), hlsChannel("103"))
        val activity = open(channels, channels[0])

        // From index 0, previous wraps to index 2; next from 2 wraps back to 0, then advances to
        // 1.
        activity.click(R.id.button_previous)
        assertEquals(channels[2].link3, activity.playingUri())
        activity.click(R.id.button_next)
        assertEquals(channels[0].link3, activity.playingUri())
        activity.click(R.id.button_next)
        assertEquals(channels[1].link3, activity.playingUri())
    }

    @Test
    fun pauseTogglesPlayback() {
        val activity = open(listOf(hlsChannel("101")), hlsChannel("101"))
        val player = activity.player!!
        assertTrue(player.playWhenReady)

        // The same button pauses and resumes, and two presses leave the channel's link unchanged.
        activity.click(R.id.pause)
        assertFalse(player.playWhenReady)
        activity.click(R.id.pause)
        assertTrue(player.playWhenReady)
        assertEquals(activity.channel.link3, activity.playingUri())
    }

    @Test
    fun playbackGoesOnAfterPictureInPictureAndFollowsANewIntent() {
        val channels = listOf(hlsChannel("101"), hlsChannel("102"))
        val activity = open(channels, channels[0])

        // Back from the picture-in-picture window to full screen, the channel still plays.
        activity.onPictureInPictureModeChanged(true, Configuration(activity.resources.configuration))
        activity.onPictureInPictureModeChanged(false, Configuration(activity.resources.configuration))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.player!!.playWhenReady)
        assertEquals(channels[0].link3, activity.playingUri())

        // A new intent naming the other channel switches to it.
        opened.last().pause().newIntent(Intent(activity.intent).putExtra("channel", channels[1])).resume()
        assertEquals(channels[1].link3, activity.playingUri())
    }

    @Test
    fun theSavedResizeModeIsAppliedAgainAndChangedBySwitchAndPinch() {
        // Saved before opening, so the player starts from ZOOM as the stored mode.
        Hawk.put(RESIZE_MODE_KEY, AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        val activity = open(listOf(hlsChannel("101")), hlsChannel("101"))
        val playerView = activity.controller!!.playerView

        // Portrait always fits; landscape applies the saved mode.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.resizeMode)
        activity.click(R.id.orientation)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.resizeMode)

        // The options sheet's switch flips the mode and saves it.
        activity.click(R.id.options)
        val sheet = activity.controller!!.bottomSheetDialog!!
        assertTrue(sheet.isShowing)
        // The sheet is a dialog outside the activity's view tree, so its row is looked up and
        // clicked through the sheet itself.
        assertTrue(sheet.findViewById<View>(R.id.scale_item_container)!!.performClick())
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.resizeMode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, Hawk.get<Int>(RESIZE_MODE_KEY))
        sheet.dismiss()

        // Spreading two fingers on the player zooms and saves it.
        pinch(playerView, fromSpan = 400f, steps = 4)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.resizeMode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, Hawk.get<Int>(RESIZE_MODE_KEY))

        // A player opened later starts from the saved mode.
        val again = open(listOf(hlsChannel("102")), hlsChannel("102"))
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, again.controller!!.resizeMode)
    }

    @Test
    fun theSavedQualityIndexIsAppliedWhenTheTracksAreKnown() {
        // With heights=360,720, the test expects renderer 0 to get one video group of two tracks.
        val link = "${dash.serverUrl()}/dash/sport.mpd?heights=360,720"
        // Index 1 lies within the two tracks, so an override must appear once they are known.
        PrefManager(RuntimeEnvironment.getApplication()).setResolutionIndex(1)
        val activity = open(listOf(channel("101", link)), channel("101", link))
        assertEquals(link, activity.playingUri())

        val selector = { activity.controller!!.trackSelector }
        // The override can only be set after the tracks are mapped, so the wait requires both the
        // mapped info and an override on renderer 0's groups.
        idleUntil { selector().currentMappedTrackInfo != null && selector().parameters.hasSelectionOverride(0, selector().currentMappedTrackInfo!!.getTrackGroups(0)) }
        val groups = selector().currentMappedTrackInfo!!.getTrackGroups(0)
        assertEquals(2, groups[0].length)
        val override = selector().parameters.getSelectionOverride(0, groups)!!
        assertEquals(0, override.groupIndex)
        // Group 0, track 1 only: exactly the saved index, with no other track selected.
        assertEquals(listOf(1), override.tracks.toList())
    }

    @Test
    fun aSavedQualityIndexBeyondTheTracksIsIgnored() {
        val link = "${dash.serverUrl()}/dash/news.mpd?heights=360,720"
        // Index 2 is out of range when only tracks 0 and 1 exist, so no override may be set.
        PrefManager(RuntimeEnvironment.getApplication()).setResolutionIndex(2)
        val activity = open(listOf(channel("101", link)), channel("101", link))

        val groups = activity.mappedGroups()
        assertEquals(2, groups[0].length)
        assertNull(activity.controller!!.trackSelector.parameters.getSelectionOverride(0, groups))
    }

    @Test
    fun anAudioOnlyStreamPlaysAndItsQualitySheetOpens() {
        // Renderer 0 (video) gets no track groups from an audio-only stream.
        val link = "${dash.serverUrl()}/dash/radio.mpd?audio"
        // A saved index is set so the code that applies it meets an empty group list.
        PrefManager(RuntimeEnvironment.getApplication()).setResolutionIndex(1)
        val activity = open(listOf(channel("101", link)), channel("101", link))
        assertEquals(0, activity.mappedGroups().length)

        activity.click(R.id.options)
        assertTrue(activity.controller!!.bottomSheetDialog!!.findViewById<View>(R.id.quality_item_container)!!.performClick())
        // Opening the quality row must still show dialogPair's first dialog when there are no
        // video tracks.
        assertTrue(activity.dialogPair!!.first.isShowing)
    }

    /** Renderer 0's track groups, once the tracks are mapped. */
    private fun MediaPlayerActivity.mappedGroups(): TrackGroupArray {
        // Waits until track info exists; the extra idle below then runs what was queued behind it.
        idleUntil { controller!!.trackSelector.currentMappedTrackInfo != null }
        // The tracks are mapped only after the listeners have heard of them.
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.trackSelector.currentMappedTrackInfo!!.getTrackGroups(0)
    }

    /** Two fingers on a horizontal line, the second moving out by 5% of the span each step. */
    private fun pinch(view: View, fromSpan: Float, steps: Int) {
        // Every event shares this down time, and each one advances the event time by 16 ms, so the
        // gesture arrives as steady frames.
        val down = SystemClock.uptimeMillis()
        var time = down
        val y = 300f
        val x0 = 100f
        fun event(action: Int, pointers: Int, span: Float): MotionEvent {
            val props = Array(pointers) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            // Pointer 0 stays at x0 and pointer 1 sits span pixels to its right, both at y = 300.
            val coords = Array(pointers) { i -> MotionEvent.PointerCoords().apply { x = if (i == 0) x0 else x0 + span; this.y = y; pressure = 1f; size = 1f } }
            time += 16
            // Meta and button state are 0, x and y precision are 1, then device id, edge flags,
            // source and flags are all 0.
            return MotionEvent.obtain(down, time, action, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // The first finger lands alone, so this event has only pointer 0 and its span is not used.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 0f))
        var span = fromSpan
        // The action carries pointer index 1 in its index bits, marking the second finger as the
        // one going down; its lift below is marked the same way.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, span))
        repeat(steps) {
            span *= 1.05f
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, span))
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, span))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 0f))
    }

    companion object {
        private lateinit var api: ApiServer
        private lateinit var dash: DashStreamServer

        @BeforeClass
        @JvmStatic
        fun startServers() {
            api = ApiServer()
            // Set once, before any test's application or player is created.
            System.setProperty("evderen.api.url", api.start())
            dash = DashStreamServer()
            dash.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Stopped in the reverse order of starting.
            dash.stop()
            api.stop()
        }
    }
}
