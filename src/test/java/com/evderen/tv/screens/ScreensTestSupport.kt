package com.evderen.tv.screens

import android.os.Looper
import com.evderen.stubs.ApiServer
import com.evderen.stubs.InfoServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared by the screens tests: the stand-in API on loopback (the app reads its address from
 * evderen.api.url when its DI graph is built) and the stand-in for the other outside addresses the
 * home screen and the start reach, and waiting for the app's background work.
 */
object ScreensTestSupport {
    private var api: ApiServer? = null
    private var info: InfoServer? = null

    fun startApi() {
        val server = ApiServer()
        System.setProperty("evderen.api.url", server.start())
        api = server
        val infoServer = InfoServer()
        infoServer.start()
        infoServer.urlProperties().forEach { (name, url) -> System.setProperty(name, url) }
        info = infoServer
    }

    fun stopApi() {
        api?.stop()
        api = null
        info?.stop()
        info = null
    }

    /** Runs the main looper (advancing its clock) until [condition] holds, for at most [seconds]. */
    fun idleUntil(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue("condition not reached in ${seconds}s", condition())
    }
}
