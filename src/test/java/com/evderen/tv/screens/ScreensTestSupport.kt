/*
 * Gives the screens tests one shared place to start and stop the local servers and to wait for the
 * app's asynchronous work.
 */
package com.evderen.tv.screens

import android.os.Looper
import com.evderen.stubs.StandIns
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared by the screens tests: the stand-in servers on loopback (the app reads their addresses from
 * system properties when its DI graph is built), and waiting for the app's background work.
 */
object ScreensTestSupport {
    fun startApi() = StandIns.startAll()

    fun stopApi() = StandIns.stopAll()

    /** Runs the main looper (advancing its clock) until [condition] holds, for at most [seconds]. */
    fun idleUntil(seconds: Long = 10, condition: () -> Boolean) {
        // The deadline is wall-clock time because network work runs on real threads outside the
        // paused looper; with the default 10 seconds the loop ends 10000 ms after it starts.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // runCatching turns any exception from the condition, such as a view not yet bound,
            // into false, so polling continues.
            if (runCatching(condition).getOrDefault(false)) return
            // The short sleep gives the background threads real time to finish between looper
            // slices.
            Thread.sleep(20)
        }
        // One last looper slice and an unguarded check, so a condition that still throws fails
        // with its own exception rather than the timeout message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue("condition not reached in ${seconds}s", condition())
    }
}
