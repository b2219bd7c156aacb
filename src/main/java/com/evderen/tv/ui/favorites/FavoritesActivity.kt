/*
 * Shows favourite channels in a grid whose column count depends on screen width, and opens the
 * player, schedule or settings screens. onCreate tries to get the shared cast context and binds
 * the adapter to this activity's own channel list. It also observes viewModel.channels, so each
 * emission refills that list and redraws the grid. Pull-to-refresh asks the view model to fetch
 * again and passes the current list to the cast controller. Tapping a channel starts the player
 * with the full list and the chosen channel.
 */
package com.evderen.tv.ui.favorites

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.favorites.FavoritesViewModel
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ActivityFavoritesBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.base.BaseActivity
import com.evderen.tv.ui.schedule.ScheduleActivity
import com.evderen.tv.ui.settings.SettingsActivity
import com.evderen.tv.utilities.GeneralUtility
import com.evderen.tv.utilities.casting.AppCastController
import javax.inject.Inject

class FavoritesActivity: BaseActivity<ActivityFavoritesBinding, FavoritesActivityNavigator, FavoritesViewModel>(), FavoritesActivityNavigator  {

    /**
     * This stays uninitialised when Play Services are missing or getSharedInstance throws, and
     * reading it then throws UninitializedPropertyAccessException.
     */
    private lateinit var castContext: CastContext
    /**
     * The adapter and the cast controller receive this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private var channels: ArrayList<MiniChannel> = arrayListOf()
    @Inject
    lateinit var appCastController: AppCastController

    @Inject
    lateinit var appDataManager: AppDataManager

    @Inject
    lateinit var appContext: Context

    override fun finishActivity() {
        finish()
    }

    override fun getLayoutId() = R.layout.activity_favorites

    override fun getNavigator(): FavoritesActivityNavigator = this

    override fun getViewModelClass(): Class<FavoritesViewModel> {
        return FavoritesViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarStyle()

        if (GeneralUtility.checkGooglePlayServices(applicationContext)) {
            try {
                castContext = CastContext.getSharedInstance(this)

            } catch (e: Exception) {
                // A failure here is only recorded, and the screen carries on without a cast
                // context.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        binding.recyclerViewFavorites.apply {
            layoutManager = GridLayoutManager(context, calculateNumberOfColumns(context))
            // The view model is passed as the adapter's item interaction listener.
            adapter = RecyclerAdapterFavorites(this@FavoritesActivity.channels, viewModel)
            adapter?.notifyDataSetChanged()

            // Every change to viewModel.channels refills the grid's list (also the cast list) and
            // redraws the whole grid, while this activity lives.
            viewModel.channels.observe(this@FavoritesActivity) {
                this@FavoritesActivity.channels.clear()
                this@FavoritesActivity.channels.addAll(it)
                binding.recyclerViewFavorites.adapter?.notifyDataSetChanged()
            }
        }

        binding.emptyText.setText(R.string.error_loading)

        binding.swipeRefreshLayout.apply{
            setOnRefreshListener {
                showFavoriteChannels()
            }
        }
    }
    private fun setActionBarStyle() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            R.id.action_bar_favorites -> {
                // Another favourites screen opens only when at least one favourite is stored;
                // otherwise a toast explains why.
                if (appDataManager.getFavoritesCount() > 0)
                    startActivity(Intent(appContext, FavoritesActivity::class.java))
                else {
                    Toast.makeText(
                        appContext,
                        appContext.resources.getString(R.string.txt_no_favorites),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            R.id.action_bar_schedule ->
                startActivity(Intent(appContext, ScheduleActivity::class.java))

            R.id.tv_settings -> startActivity(Intent(appContext, SettingsActivity::class.java))
        }
        // Handled items still fall through to the superclass instead of returning true.
        return super.onOptionsItemSelected(item)
    }

    private fun showFavoriteChannels() {
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.fetchChannels()
        // The refresh indicator is cleared as soon as fetchChannels returns; new data reaches the
        // grid through the observer set in onCreate.
        binding.recyclerViewFavorites.adapter?.notifyDataSetChanged()
        binding.swipeRefreshLayout.isRefreshing = false

        // Only a non-empty list, as last written by the observer, is handed to the cast
        // controller.
        if (channels.isNotEmpty())
        {
            channels[0].idGroups
            appCastController.setChannelList(channels)
        }
    }

    private fun calculateNumberOfColumns(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        val columnWidth = 240
        // For example, 1080 px at density 2.0 gives 540 dp, and 540 / 240 = 2.25 truncates to 2
        // columns.
        return (dpWidth / columnWidth).toInt()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tv_menu, menu)
        // The favourites entry is hidden because this screen already shows favourites.
        menu.findItem(R.id.action_bar_favorites).isVisible = false
        return true
    }
    override fun onClickListener(channel: MiniChannel) {
        startActivity(Intent(this, MediaPlayerActivity::class.java).apply {
            // The player receives a copy of the view model's current list, or an empty list when
            // it holds no value.
            putExtra("channels", ArrayList(viewModel.channels.value ?: arrayListOf()))
            putExtra("channel", channel)
            // CLEAR_TOP reuses a player activity already in the task and closes any activities
            // above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
    }
}
