package com.evderen.tv.utilities

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class PrefManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun freshValuesShowTheAdAndLeaveQualityAutomatic() {
        val prefs = PrefManager(context)
        assertTrue(Duration.between(prefs.adCloseDate, LocalDateTime.now()).toDays() >= 1)
        assertNull(prefs.getResolutionIndex())
        assertNull(prefs.getString("ip"))
    }

    @Test
    fun valuesSurviveANewInstance() {
        val closed = LocalDateTime.of(2026, 3, 4, 5, 6, 7)
        PrefManager(context).apply {
            putString("ip", "10.0.0.7")
            adCloseDate = closed
            setResolutionIndex(2)
        }
        PrefManager(context).apply {
            assertEquals("10.0.0.7", getString("ip"))
            assertEquals(closed, adCloseDate)
            assertEquals(2, getResolutionIndex())
            // Index 0 is a real track; null goes back to automatic.
            setResolutionIndex(0)
        }
        assertEquals(0, PrefManager(context).getResolutionIndex())
        PrefManager(context).setResolutionIndex(null)
        assertNull(PrefManager(context).getResolutionIndex())
    }
}
