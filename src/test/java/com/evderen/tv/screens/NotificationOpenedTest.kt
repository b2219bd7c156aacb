/*
 * Drives the OneSignal notification-opened handler with a tapped notification built in the test
 * and checks what MainActivity does with the intent that results. openNotification builds the
 * payload through opened and takes the intent the handler started on the application. It asserts
 * that intent targets MainActivity as a new task, then starts MainActivity with it and keeps the
 * controller in started so that destroy can tear it down after each test. The tests pump the main
 * looper with ScreensTestSupport.idleUntil, find the player through startedPlayer and read
 * progress dialogs from ShadowDialog.
 */
package com.evderen.tv.screens

import android.app.Dialog
import android.content.Intent
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.main.MainActivity
import com.evderen.tv.utilities.NotificationOpenedHandler
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationOpenedTest {

    /** What OneSignal hands the opened handler for a tapped notification carrying [data]. */
    private fun opened(data: JSONObject) = OSNotificationOpenedResult(
        object : OSNotification() {
            // Only the additional data is overridden, since that JSON is where the handler looks
            // for group_id and channel_id.
            override fun getAdditionalData() = data
        },
        OSNotificationAction(OSNotificationAction.ActionType.Opened, null)
    )

    /** The handler's intent, then MainActivity started with it. */
    private fun openNotification(groupId: String, channelId: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        NotificationOpenedHandler(app).notificationOpened(
            opened(JSONObject().put("group_id", groupId).put("channel_id", channelId)))
        // nextStartedActivity removes the intent from the application's queue, so each started
        // intent can be read only once.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Starting an activity from an application context, as the handler does, needs
        // FLAG_ACTIVITY_NEW_TASK; the bitwise and is non-zero only when that flag is set.
        assertNotEquals(0, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // setup drives the activity through create, start, resume and visible, so the intent has
        // been handled once this returns.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started = it }.get()
    }

    /**
     * Null until openNotification runs; JUnit makes a new test instance per test, so a controller
     * never carries over to the next test.
     */
    private var started: ActivityController<MainActivity>? = null

    /** Destroying the activity clears its view model, so no request outlives the test. */
    @After
    fun destroy() {
        started?.pause()?.stop()?.destroy()
    }

    /** MainActivity's progress dialogs: plain Dialogs (other dialogs, e.g. the update's, are alerts). */
    private fun progressDialogs() = ShadowDialog.getShownDialogs().filter { it.javaClass == Dialog::class.java }

    /**
     * last() throws when no plain Dialog has been shown yet, which idleUntil treats as the
     * condition not holding.
     */
    private fun progressDialog() = progressDialogs().last()

    /**
     * Drains the activity's started intents in order and discards any that do not target
     * MediaPlayerActivity, returning null once the queue is empty; discarded intents cannot be
     * read again.
     */
    private fun startedPlayer(main: MainActivity): Intent? {
        while (true) {
            val next = shadowOf(main).nextStartedActivity ?: return null
            if (next.component?.className == MediaPlayerActivity::class.java.name) return next
        }
    }

    @Test
    fun anOpenedNotificationPlaysTheChannelItNames() {
        val main = openNotification(groupId = "2", channelId = "201")
        var play: Intent? = null
        // Keeping the first non-null result matters because startedPlayer consumes the queue, and
        // a later call would return null after the player intent was taken.
        ScreensTestSupport.idleUntil(15) { play = play ?: startedPlayer(main); play != null }
        assertEquals("201", (play!!.getSerializableExtra("channel") as MiniChannel).id)
        assertEquals(setOf("201", "202"),
            (play!!.getSerializableExtra("channels") as ArrayList<*>).map { (it as MiniChannel).id }.toSet())
        assertFalse(progressDialog().isShowing)

        // A recreated screen (e.g. on rotation) does not play the notification's channel again.
        val shown = progressDialogs().size
        started!!.recreate()
        // An unchanged count means the recreated activity showed no new progress dialog, which
        // replaying the notification's channel would do.
        assertEquals(shown, progressDialogs().size)
    }

    @Test
    fun aGroupWithoutChannelsClosesTheProgressDialog() {
        // Group 9 is expected to return no channels from the API, so no player should start.
        val main = openNotification(groupId = "9", channelId = "901")
        // The dialog was shown (it is a shown dialog) and closes once the request completes empty.
        ScreensTestSupport.idleUntil(15) { !progressDialog().isShowing }
        // With no player intent, startedPlayer empties the queue and returns null.
        assertEquals(null, startedPlayer(main))
    }

    companion object {
        /**
         * Runs once per class, so every test shares the same servers, whose addresses the app
         * reads when its DI graph is built.
         */
        @BeforeClass @JvmStatic fun startApi() = ScreensTestSupport.startApi()
        @AfterClass @JvmStatic fun stopApi() = ScreensTestSupport.stopApi()
    }
}
