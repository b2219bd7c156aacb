/*
 * Checks what the network-information controller posts to a shared InfoServer, started once per
 * class with its URLs published as system properties before any controller is built. Each test
 * sets the device's ANDROID_ID and a fresh PrefManager, builds a controller with a plain
 * OkHttpClient and calls checkNetworkInfo, then reads the reports the server received. The first
 * test checks one report's fields and headers, then runs a second round of lookups and expects no
 * further post once the sent values are stored. The second points the redirector property at a
 * closed port and expects a post anyway.
 */
package com.evderen.tv.utilities.network_info

import android.content.Context
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.evderen.stubs.InfoServer
import com.evderen.tv.data.network.Agent
import com.evderen.tv.utilities.PrefManager
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetworkInformationControllerTest {

    companion object {
        /**
         * One server serves every test in the class, so reports and requests from earlier tests
         * stay in its lists; tests compare counts against a value taken before they act.
         */
        private val server = InfoServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            // Each URL is set as a system property under its name so that controllers built later
            // in this class reach the server instead of their usual hosts.
            server.urlProperties().forEach { (name, url) -> System.setProperty(name, url) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Properties are cleared before the server stops, so nothing later in the JVM is left
            // holding URLs of a stopped server.
            server.urlProperties().keys.forEach { System.clearProperty(it) }
            server.stop()
        }
    }

    private lateinit var context: Context
    private lateinit var prefs: PrefManager

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // This value comes back as the Device-ID header asserted in the first test.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-42")
        prefs = PrefManager(context)
    }

    private fun controller() = NetworkInformationController(context, OkHttpClient(), prefs)

    /**
     * Counts the requests whose text contains any of the three lookup markers; reports are not
     * counted, so a rise shows a round of lookups without posting.
     */
    private fun lookupsServed() = server.requests().count {
        it.contains("whatismyip") || it.contains("/clip") || it.contains("/report_mapping")
    }

    /**
     * Polls the condition every 20 ms and throws an AssertionError naming what was awaited once 10
     * seconds have passed.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun postsTheAnswersOnceAndNothingWhenTheyAreUnchanged() {
        val before = server.reports().size
        controller().checkNetworkInfo()

        // Waits up to 10 s for at least one more report than before, then takes the one at index
        // before; if fewer arrived, getOrNull gives null and the test fails.
        val report = server.awaitReports(before + 1, 10_000).getOrNull(before)
            ?: throw AssertionError("no report posted")
        val info = JSONObject(report.field("info"))
        assertEquals("127.0.0.1", info.getString("pbip"))
        assertEquals("127.0.0.1", info.getString("check_ip1"))
        assertEquals("127.0.0.1", info.getString("check_ip2"))
        assertEquals("127.0.0.1", info.getString("check_ip3"))
        assertEquals("0", info.getString("rsrv"))
        assertEquals("127.0.0.1 => r1---sn-lo1-127 (127.0.0.0/8)", info.getString("ggc_info"))
        // clientDate must read like 2024-01-31 09:05:07: date and time joined by one space, no
        // zone.
        assertTrue(report.field("clientDate").matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals("device-42", report.header("Device-ID"))
        assertEquals(Agent.getUserAgentString(), report.header("User-Agent"))

        // The sent values are stored once the server has answered (the player id last); a second
        // check with the same answers then posts nothing.
        waitUntil("the sent values to be stored") { prefs.getString("lastPlayerID") != null }
        val served = lookupsServed()
        controller().checkNetworkInfo()
        // A second round counts as done once at least five more lookup requests have been served
        // than before it.
        waitUntil("the second round of lookups") { lookupsServed() >= served + 5 }
        // Gives a late post half a second to arrive before the report count is checked.
        Thread.sleep(500)
        assertEquals(before + 1, server.reports().size)
    }

    @Test
    fun aFailedLookupStillLeadsToAPost() {
        // Binds an ephemeral loopback port and closes it at once, leaving a port number with
        // nothing listening.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        // The server's redirector URL is saved so it can be put back for later tests.
        val redirector = System.getProperty("evderen.netinfo.redirector")
        System.setProperty("evderen.netinfo.redirector", "http://127.0.0.1:$closedPort/report_mapping?di=no")
        // The finally restores the property even if construction throws.
        val controller = try { controller() } finally { System.setProperty("evderen.netinfo.redirector", redirector) }
        val before = server.reports().size

        controller.checkNetworkInfo()

        val report = server.awaitReports(before + 1, 10_000).getOrNull(before)
            ?: throw AssertionError("no report posted after a failed lookup")
        val info = JSONObject(report.field("info"))
        // The failed redirector lookup leaves ggc_info as an empty string, while the other lookups
        // still fill pbip.
        assertEquals("", info.getString("ggc_info"))
        assertEquals("127.0.0.1", info.getString("pbip"))
    }
}
