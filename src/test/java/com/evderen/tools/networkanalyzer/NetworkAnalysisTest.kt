/*
 * Checks end to end under Robolectric that the app's start enqueues the periodic analysis work. It
 * also checks that one worker run reads the user config from a local info server and passes the
 * username on to the licence check. Both servers are started once for the class, and their
 * addresses are handed over through system properties that are removed again afterwards. Before
 * each test the single instance is cleared, Wi-Fi is connected and the test waits for the enqueued
 * work; each test then drives WorkManager and inspects the recorded requests.
 */
package com.evderen.tools.networkanalyzer

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.evderen.stubs.InfoServer
import com.evderen.tools.networkanalyzer.analyer.NetworkAnalysisWorker
import com.evderen.tools.networkanalyzer.data.AnalysisConfigRepositoryBuilder
import com.evderen.tools.networkanalyzer.data.model.AppType
import com.garnolix.androidsdk.GarnoLixApi
import com.garnolix.stubs.LicenceService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

/** The app's start schedules the analysis; the worker reads the user config from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkAnalysisTest {

    companion object {
        private const val WORK = "NetworkAnalysisWork"
        private val server = InfoServer()
        private lateinit var licence: LicenceService

        @BeforeClass
        @JvmStatic
        fun startServers() {
            server.start()
            // Each pair maps a property name to a server address, so code reading these properties
            // reaches the local server.
            server.urlProperties().forEach { (name, url) -> System.setProperty(name, url) }
            licence = LicenceService()
            System.setProperty("garnolix.licence.url", licence.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.urlProperties().keys.forEach { System.clearProperty(it) }
            System.clearProperty("garnolix.licence.url")
            licence.stop()
            server.stop()
        }
    }

    private lateinit var context: Context
    private lateinit var workManager: WorkManager

    @Before
    fun waitForTheAppsSchedule() {
        context = RuntimeEnvironment.getApplication()
        workManager = WorkManager.getInstance(context)
        // The SDK keeps one instance a process, made with the context of the app that asked first.
        GarnoLixApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        connectWifi()
        waitUntil("the app's start to enqueue the analysis") { scheduled().isNotEmpty() }
    }

    /** Wi-Fi with validated internet, so the SDK's run goes on to its licence check. */
    private fun connectWifi() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the legacy NetworkInfo and the capabilities are set, so a check through either API
        // sees a connected Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** The usernames the SDK sent with its licence checks. */
    private fun usernamesSentToTheSdksLicenceCheck() =
        licence.requests.map { JSONObject(it.substringAfter(' ')).getString("username") }

    /**
     * Only enqueued entries count, so finished or cancelled runs of the unique work are left out.
     */
    private fun scheduled() = workManager.getWorkInfosForUniqueWork(WORK).get()
        .filter { it.state == WorkInfo.State.ENQUEUED }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls every 20 ms for up to 15 s, idling the main looper each time so that work posted
        // there runs.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** One run of the worker as WorkManager starts it (tagged like the scheduled work). */
    private fun runWorker(): WorkInfo {
        // Enqueued as a separate one-time request, so the periodic work stays in place and its
        // initial delay does not hold this run back.
        val request = OneTimeWorkRequest.Builder(NetworkAnalysisWorker::class.java).addTag(WORK).build()
        workManager.enqueue(request).result.get()
        var info: WorkInfo? = null
        waitUntil("the worker to finish") {
            info = workManager.getWorkInfoById(request.id).get()
            // isFinished is true for SUCCEEDED, FAILED and CANCELLED.
            info!!.state.isFinished
        }
        return info!!
    }

    /**
     * Counts exact request lines, so an id is matched whole: id 6 does not count a request for 66.
     */
    private fun configRequests(id: String) = server.requests().count { it == "GET /api/user_summary?id=$id" }

    @Test
    fun startEnqueuesThePeriodicWorkAndAWorkerRunHandsTheUsernameToTheSdk() {
        val work = scheduled().single()
        assertTrue(work.tags.contains(WORK))
        // The constraints and the timing sit in the stored WorkSpec, which is reached through
        // WorkManagerImpl's database.
        val spec = (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!
        assertEquals(NetworkType.UNMETERED, spec.constraints.requiredNetworkType)
        assertTrue(spec.constraints.requiresBatteryNotLow())
        // With a 12 h flex, each run may come in the last 12 h of its 24 h period.
        assertEquals(TimeUnit.HOURS.toMillis(24), spec.intervalDuration)
        assertEquals(TimeUnit.HOURS.toMillis(12), spec.flexDuration)
        assertEquals(TimeUnit.HOURS.toMillis(1), spec.initialDelay)
        // The app id the start stored is read back from the data store.
        assertEquals("6", runBlocking { AnalysisConfigRepositoryBuilder(context).build().getAppId() })

        val info = runWorker()

        // One config request for app id 6, and exactly one licence check, carrying
        // tv-analysis-user.
        assertEquals(1, configRequests("6"))
        assertEquals(listOf("tv-analysis-user"), usernamesSentToTheSdksLicenceCheck())
        // The stand-in licence service refuses every key: the run ends in onErrorInvalidApiKey.
        assertEquals(WorkInfo.State.FAILED, info.state)
    }

    @Test
    fun aLaterStartKeepsTheEnqueuedWorkAndItsDelay() {
        val work = scheduled().single()
        val scheduler = NetworkAnalysisScheduler.createInstance(context, ClientConfiguration(url = server.baseUrl() + "api/",
            periodDuration = 24, flexDuration = 12))

        runBlocking { scheduler.scheduleAnalysis() }

        // Same id: the existing enqueued work is kept, not replaced, so its initial delay is not
        // restarted.
        assertEquals(work.id, scheduled().single().id)
    }

    @Test
    fun anotherAppDeclaringTheFlagStopsScheduling() {
        val scheduler = NetworkAnalysisScheduler.createInstance(context, ClientConfiguration(url = server.baseUrl() + "api/"))
        // Cancelling first leaves nothing enqueued, so an empty list after scheduling shows that
        // scheduleAnalysis enqueued nothing.
        runBlocking { scheduler.cancelAllAnalysisWork() }
        // The other package declares networkAnalyzerEnabled in its application meta-data.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.other.analyzer"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.other.analyzer"
                metaData = Bundle().apply { putBoolean("networkAnalyzerEnabled", true) }
            }
        })

        runBlocking { scheduler.scheduleAnalysis() }

        assertTrue(scheduled().isEmpty())
    }

    @Test
    fun aDisabledOrFailedConfigEndsInFailure() {
        val scheduler = NetworkAnalysisScheduler.createInstance(context, ClientConfiguration(url = server.baseUrl() + "api/"))
        // Licence checks so far; any run of the analysis in the loop would add to this count.
        val licenceChecks = licence.requests.size
        // "9" has a disabled config in the stand-in's data, "77" none (404).
        for (id in listOf("9", "77")) {
            // setAppId stores the id that the worker then reads, as the next line checks.
            runBlocking { scheduler.setAppId(AppType.OTHER, id) }
            assertEquals(id, runBlocking { AnalysisConfigRepositoryBuilder(context).build().getAppId() })

            val info = runWorker()

            assertEquals(1, configRequests(id))
            assertEquals(WorkInfo.State.FAILED, info.state)
            // The SDK was not run.
            assertEquals(licenceChecks, licence.requests.size)
        }
    }
}
