/*
 * Opens SettingsActivity, checks the theme radios and the version text, then picks the light
 * theme. It checks that the choice is stored in Hawk under THEME, applied as AppCompat's default
 * night mode, and read back by a second SettingsActivity.
 */
package com.evderen.tv.screens

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.evderen.tv.R
import com.evderen.tv.ui.settings.SettingsActivity
import com.orhanobut.hawk.Hawk
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Test
    fun choosingLightSavesAndAppliesItAndANewStartReadsItBack() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val radios = activity.findViewById<RadioGroup>(R.id.theme_radios)!!
        // With no saved choice the application saved DARK at start.
        assertEquals(R.id.dark_theme, radios.checkedRadioButtonId)
        assertEquals("Version 1.1", activity.findViewById<TextView>(R.id.versionTV)!!.text.toString())

        // performClick on a RadioButton checks it, which fires the group's change listener that
        // saves and applies the theme.
        activity.findViewById<RadioButton>(R.id.light_theme)!!.performClick()

        assertEquals("LIGHT", Hawk.get<String>("THEME"))
        // MODE_NIGHT_NO is the AppCompat night mode for a light theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // A new activity gets a new view, so a checked light button can only come from the stored
        // value.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(R.id.light_theme, again.findViewById<RadioGroup>(R.id.theme_radios)!!.checkedRadioButtonId)
    }

    companion object {
        /**
         * Starts the local servers for the whole class, since the app's DI graph reads their
         * addresses at start.
         */
        @BeforeClass @JvmStatic fun startApi() = ScreensTestSupport.startApi()
        @AfterClass @JvmStatic fun stopApi() = ScreensTestSupport.stopApi()
    }
}
