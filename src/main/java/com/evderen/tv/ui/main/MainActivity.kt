/*
 * Hosts the app's main screen: a two-tab bar, with the TV tab filled by an injected fragment, plus
 * an action-bar menu that opens the favorites, schedule and settings screens. Creation wires the
 * tab bar, the cast button and a network check, then starts an update prompt. A channel id and
 * group id sent with a notification launch the media player once the view model has loaded that
 * group's channels. The launch happens on first creation and on each new intent. Resuming
 * re-attaches the cast button to the shared cast controller.
 */
package com.evderen.tv.ui.main

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.Display
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.main.MainActivityViewModel
import com.evderen.tv.databinding.ActivityMainBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.base.BaseFragmentActivity
import com.evderen.tv.ui.base.BaseNavigator
import com.evderen.tv.ui.favorites.FavoritesActivity
import com.evderen.tv.ui.main.tv.TVFragment
import com.evderen.tv.ui.schedule.ScheduleActivity
import com.evderen.tv.ui.settings.SettingsActivity
import com.evderen.tv.utilities.casting.AppCastController
import com.evderen.tv.utilities.casting.CastButton
import com.evderen.tv.utilities.network_info.NetworkInformationController
import devlight.io.library.ntb.NavigationTabBar
import java.util.ArrayList
import javax.inject.Inject

/**
 * This class represents the main activity of the app
 * it contains bottom navigation that contains tv channels fragment and scores
 */
class MainActivity : BaseFragmentActivity<ActivityMainBinding, BaseNavigator, MainActivityViewModel>(), BaseNavigator {

    @Inject
    lateinit var appDataManager: AppDataManager

    @Inject
    lateinit var networkInformationController: NetworkInformationController

    @Inject
    lateinit var tvFragment: TVFragment

    @Inject
    lateinit var appCastController: AppCastController

    private var language: String? = null

    /**
     * Built lazily on first read in onCreate, after resources and theme exist. It holds two tabs,
     * TV and scores, each with a transparent background color.
     */
    val models: List<NavigationTabBar.Model> by lazy {
        listOf(
            NavigationTabBar.Model.Builder(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_action_tv, theme),
                ResourcesCompat.getColor(resources, R.color.transparent, theme)
            )
                .title(getString(R.string.tv_nav_label))
                .build(),
            NavigationTabBar.Model.Builder(
                ResourcesCompat.getDrawable(resources, R.drawable.goal_white, theme),
                ResourcesCompat.getColor(resources, R.color.transparent, theme)
            )
                .title(getString(R.string.scores_nav_label))
                .build(),
        )
    }

    override fun getViewModelClass(): Class<MainActivityViewModel> {
        return MainActivityViewModel::class.java
    }

    override fun getNavigator(): BaseNavigator {
        return this
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The tab bar gets its models and the TV tab shows the injected fragment; after a
        // recreation the fragment manager restores the fragment itself.
        binding.navigationTabBar.setModels(models)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.main_frame, tvFragment).commit()
        // The cast button needs the controller before onResume hands the same view back to it.
        baseLayoutBinding.castLayout.castButton.init(appCastController, this)
        networkInformationController.checkNetworkInfo()

        // The update JSON address comes from a system property, with a built-in fallback. The
        // dialog cannot be cancelled, so it stays until the user presses one of its buttons.
        AppUpdater(this@MainActivity)
            .setUpdateFrom(UpdateFrom.JSON)
            .setTitleOnUpdateAvailable(R.string.title_available_update)
            .setButtonUpdate(R.string.txt_update)
            .setButtonDismiss(R.string.txt_dismiss)
            .setUpdateJSON(System.getProperty("evderen.update.url", "https://updates.example/api/apps/2"))
            .setCancelable(false)
            .setDisplay(Display.DIALOG)
            .setButtonDoNotShowAgain("")
            .start()

        language = resources.configuration.locale.language

        // A recreated activity already played the notification's channel.
        if (savedInstanceState == null)
            checkIfFromNotification()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the controller always refers to this activity's current cast
        // button view.
        setupCastButton()
    }

    private fun setupCastButton() {
        appCastController.setCastButton(baseLayoutBinding.root.findViewById<CastButton>(R.id.cast_button))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bar_favorites -> {
                // Favorites opens only when at least one is stored; with zero, a long toast
                // explains that instead.
                if (appDataManager.getFavoritesCount() > 0)
                    startActivity(Intent(this, FavoritesActivity::class.java))
                else
                    Toast.makeText(this, resources.getString(R.string.txt_no_favorites), Toast.LENGTH_LONG).show()
            }
            R.id.action_bar_schedule -> {
                startActivity(Intent(this, ScheduleActivity::class.java))
            }
            R.id.tv_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
        // Items handled above still go to the superclass, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.tv_menu, menu)
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != this.intent) {
            // Replacing the stored intent lets checkIfFromNotification read the new intent's
            // extras instead of the ones from launch.
            setIntent(intent)
        }
        checkIfFromNotification()
    }

    /**
     * Needs both notification extras. Without them it returns before any dialog appears, so normal
     * launches show nothing.
     */
    private fun checkIfFromNotification() {

        val channelId = intent.getStringExtra("channel_id_from_notification")
        val groupId = intent.getStringExtra("group_id_from_notification")

        if (channelId.isNullOrBlank() || groupId.isNullOrBlank()) return;

        val transparentColor = ContextCompat.getColor(this, R.color.transparent)
        val progressBar = ProgressBar(this)

        // A bare spinner dialog covers the wait for the group's channels, and both callbacks close
        // it.
        val dialog = Dialog(this)
        dialog.setContentView(progressBar)
        // Remove the background of the dialog so we can show only the ProgressBar
        dialog.window?.setBackgroundDrawable(ColorDrawable(transparentColor))
        dialog.show()

        // The first lambda receives the loaded channel list and the second handles failure.
        // Example: for channels [A, B] and id B, the player opens on B with [A, B]; for an id C
        // that matches neither, it opens on A.
        viewModel.getChannelsForGroup(groupId, {
            // When no channel in the group has the id from the notification, the list's first
            // channel plays; the player still receives the whole list.
            val channel = it.firstOrNull { it.id == channelId } ?: it.first()
            val intent = Intent(this, MediaPlayerActivity::class.java)
            // The list is copied into an ArrayList because Intent stores it through its
            // Serializable overload.
            intent.putExtra("channels", ArrayList(it))
            intent.putExtra("channel", channel)
            // Notification launches always tell the player the content is HLS.
            intent.putExtra(MediaPlayerActivity.CONTENT_TYPE_EXTRA, MediaPlayerActivity.TYPE_HLS)
            startActivity(intent)

            dialog.dismiss()
        }, {
            // On failure the spinner closes and nothing is opened.
            dialog.dismiss()
        })
    }

    companion object {
        /**
         * The companion initializer runs when the class is first loaded, before any instance
         * inflates vector drawables.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
