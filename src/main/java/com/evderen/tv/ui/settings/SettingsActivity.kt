/*
 * Shows the theme radio group checked to match the saved choice, saves and applies a new choice
 * when the user picks one, and shows the installed version name. It supplies the base activity
 * with its layout, its view model class and itself as navigator.
 */
package com.evderen.tv.ui.settings

import android.os.Bundle
import android.view.MenuItem
import com.evderen.tv.R
import com.evderen.tv.data.settings.SettingsViewModel
import com.evderen.tv.databinding.ActivitySettingsBinding
import com.evderen.tv.ui.base.BaseActivity
import com.evderen.tv.ui.base.BaseNavigator
import com.evderen.tv.ui.base.Theme
import com.orhanobut.hawk.Hawk

/**
 * Theme choice (saved in Hawk under "THEME") and the app's version. The activity is its own
 * navigator.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding, BaseNavigator, SettingsViewModel>(), BaseNavigator {

    override fun getLayoutId() = R.layout.activity_settings

    override fun getNavigator(): BaseNavigator = this

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing theme counts as dark, as the application writes DARK when none is saved.
        binding.themeRadios.check(
            when (Hawk.get<String>("THEME")) {
                Theme.Auto -> R.id.auto_theme
                Theme.Light -> R.id.light_theme
                else -> R.id.dark_theme
            }
        )
        // Set after the initial check, so only the user's choice saves and applies a theme.
        binding.themeRadios.setOnCheckedChangeListener { _, checkedId ->
            val themeID = when (checkedId) {
                R.id.auto_theme -> Theme.Auto
                R.id.light_theme -> Theme.Light
                else -> Theme.Dark
            }
            // Saved before changeTheme, so the stored value is already current if applying the
            // theme recreates the activity.
            Hawk.put("THEME", themeID)
            changeTheme(themeID)
        }

        // The version name of this installed package, read with no flags, fills the placeholder of
        // txt_version.
        binding.versionTV.text =
            getString(R.string.txt_version, packageManager.getPackageInfo(packageName, 0).versionName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this screen; every other item goes to the base handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
