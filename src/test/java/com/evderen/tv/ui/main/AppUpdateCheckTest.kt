/*
 * Checks MainActivity's update dialog against a local info server serving per-app update JSON and
 * a local API server. The companion starts both once and publishes their URLs as system
 * properties. startMain points the update URL at one app path, starts MainActivity and waits until
 * the info server has logged that request; idleFor then pumps the main looper until the dialog
 * shows. The test sees the dialog for a newer version, follows its Update button, then starts a
 * second activity for an unchanged version and checks that no further dialog appears.
 */
package com.evderen.tv.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evderen.stubs.ApiServer
import com.evderen.stubs.InfoServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {

    companion object {
        private val info = InfoServer()
        private val api = ApiServer()

        @BeforeClass
        @JvmStatic
        fun startServers() {
            info.start()
            api.start()
            // The properties must exist before any activity builds the DI graph that reads them.
            info.urlProperties().forEach { (name, url) -> System.setProperty(name, url) }
            System.setProperty("evderen.api.url", api.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Cleared so that later test classes in the same JVM do not pick up these URLs.
            info.urlProperties().keys.forEach { System.clearProperty(it) }
            System.clearProperty("evderen.api.url")
            api.stop()
            info.stop()
        }
    }

    /**
     * Only AlertDialogs count here; the progress dialogs MainActivity shows are plain Dialogs.
     */
    private fun updateDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    /** Starts MainActivity reading the update JSON of [appPath] and waits until the stand-in served it. */
    private fun startMain(appPath: String): MainActivity {
        // Set on each call, before the activity is built, because the activity reads the update
        // URL at start; for "api/apps/2" this is the info server's base URL followed by that path.
        System.setProperty("evderen.update.url", info.baseUrl() + appPath)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // The request log holds entries such as "GET /api/apps/2"; waiting for it means the JSON
        // was served before the looper is pumped.
        while (info.requests().none { it == "GET /$appPath" }) {
            if (System.currentTimeMillis() > end) throw AssertionError("update JSON not requested")
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * With the default condition, which is always false, the looper is pumped for the whole
     * period, as the one-second wait below needs.
     */
    private fun idleFor(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            // idle() runs only tasks already due; the sleep gives the response time to arrive on
            // its background thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewerVersionShowsTheDialogAndTheSameVersionShowsNone() {
        // The stand-in's app 2 JSON names version code 3; the installed app is version code 2.
        val activity = startMain("api/apps/2")
        idleFor(10_000) { updateDialogs().isNotEmpty() }
        // single() also fails if more than one update dialog was shown.
        val dialog = updateDialogs().single()
        assertEquals("Update available",
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // A non-cancelable dialog cannot be dismissed with back or an outside tap, so only its
        // buttons close it.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("Dismiss", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertNotEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The Update button is expected to open the APK link from the update JSON as a view
        // intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://127.0.0.1/evderen-tv-1.2.apk", opened.dataString)

        // App 1's JSON names version code 2, the installed one: no dialog.
        startMain("api/apps/1")
        idleFor(1_000)
        // The first activity's dialog stays in ShadowDialog's list, so a count of one means the
        // second start added none.
        assertEquals(1, updateDialogs().size)
    }
}
