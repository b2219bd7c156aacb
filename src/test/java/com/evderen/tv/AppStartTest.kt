/*
 * Checks start-up under Robolectric, with ScreensTestSupport's API server started and stopped
 * around each test. One test follows the launcher intent from SplashActivity to MainActivity and
 * checks that MainActivity's injected fields and layout binding are set. The other calls the
 * application's private getUserTheme by reflection and checks the Hawk "THEME" value and
 * AppCompat's night mode afterwards.
 */
package com.evderen.tv

import androidx.appcompat.app.AppCompatDelegate
import com.evderen.tv.screens.ScreensTestSupport
import com.evderen.tv.ui.main.MainActivity
import com.evderen.tv.ui.on_boarding.SplashActivity
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun startStandIns() = ScreensTestSupport.startApi()

    @After
    fun stopStandIns() = ScreensTestSupport.stopApi()

    @Test
    fun launcherActivityLeadsToMainActivityWithItsFieldsInjected() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // setup() has run onCreate, so the splash must already have queued its start of
        // MainActivity. Otherwise this is null and the next line throws.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Built from the exact intent the splash sent, so MainActivity sees the same extras it
        // would on a device.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Reading a lateinit field that injection left unset would throw.
        assertNotNull(main.factory)
        assertNotNull(main.appDataManager)
        assertNotNull(main.networkInformationController)
        assertNotNull(main.tvFragment)
        assertNotNull(main.appCastController)
        // The screen's layout sits in the shell's frame, under the toolbar with the cast button.
        assertSame(main.baseLayoutBinding.frame, main.findViewById(R.id.frame))
        assertNotNull(main.baseLayoutBinding.castLayout.castButton)
    }

    /** getUserTheme() is what onCreate runs before any activity starts. */
    private fun runGetUserTheme() {
        // getUserTheme is private and declared on InjectedApplication. It is looked up there and
        // invoked on the running TestInjectedApplication, which inherits it.
        InjectedApplication::class.java.getDeclaredMethod("getUserTheme")
            .apply { isAccessible = true }
            .invoke(RuntimeEnvironment.getApplication())
    }

    @Test
    fun oldIntegerThemeIsConvertedAndApplied() {
        // Each old integer maps to the expected string id and night mode. For example, 3 must be
        // rewritten as "DARK" and set MODE_NIGHT_YES.
        val expected = mapOf(
            1 to ("AUTO" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
            2 to ("LIGHT" to AppCompatDelegate.MODE_NIGHT_NO),
            3 to ("DARK" to AppCompatDelegate.MODE_NIGHT_YES),
        )
        for ((old, pair) in expected) {
            // Reset before each case, so a passing check proves that getUserTheme set the mode
            // itself rather than leaving the previous iteration's value.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            Hawk.put("THEME", old)
            runGetUserTheme()
            assertEquals(pair.first, Hawk.get<String>("THEME"))
            assertEquals("theme $old", pair.second, AppCompatDelegate.getDefaultNightMode())
        }

        // A saved string id is applied as it is.
        Hawk.put("THEME", "LIGHT")
        runGetUserTheme()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
