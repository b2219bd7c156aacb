/*
 * Shows the channel groups from TVViewModel in a RecyclerView through RecyclerAdapterTV, and
 * reacts to two adapter callbacks: a favourite tap and a channel tap. A favourite tap updates the
 * stored favourites through AppDataManager and recolours, and sometimes animates, the Lottie icon.
 * A channel tap takes the clicked channel's whole group and hands it to AppCastController. It then
 * either casts at the channel's index or opens MediaPlayerActivity with the group and the channel.
 * That group is kept in channels and sent to the cast controller again whenever the fragment
 * becomes visible after its view was set up.
 */
package com.evderen.tv.ui.main.tv

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.main.tv.TVViewModel
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.FragmentTvBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.base.BaseFragment
import com.evderen.tv.utilities.casting.AppCastController
import com.evderen.tv.utilities.casting.ChromeCastController
import javax.inject.Inject

class TVFragment : BaseFragment<FragmentTvBinding, TVNavigator, TVViewModel>()
        , TVNavigator , ChannelInteractionListener {


    @Inject lateinit var appDataManager: AppDataManager

    @Inject lateinit var chromeCastController: ChromeCastController

    @Inject lateinit var appCastController: AppCastController

    private lateinit var groupsAdapter: RecyclerAdapterTV

    private var isViewVisible = false
    private var isLoaded = false
    private var channels: List<MiniChannel>? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_tv
    }

    /**
     * The in-memory flag is flipped first, but the branch follows the state stored in
     * AppDataManager: a channel already stored as favourite is removed and tinted white, otherwise
     * it is added, tinted blue and animated.
     */
    override fun onFavoriteIconClick(channel: MiniChannel, view: LottieAnimationView) {
        channel.isFavorite = !channel.isFavorite
        if (appDataManager.isChannelFavorite(channel.id)) {
            appDataManager.removeChannelFromFavorites(channel)
            view.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER
            ) { SimpleColorFilter(Color.WHITE) }

        } else {
            appDataManager.addFavoriteChannel(channel)
            view.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER
            ) { SimpleColorFilter(resources.getColor(R.color.blue)) }
            startFavoriteAnimation(view)
        }
    }

    override fun onChannelClick(clickedChannel: MiniChannel) {
        // If no group has the clicked channel's idGroups, channels becomes null, the cast
        // controller receives null and nothing is played.
        channels = viewModel.groupsAndChannels.value
            ?.find { it.group?.id == clickedChannel.idGroups }
            ?.channels
            ?.toList()

        appCastController.setChannelList(channels)

        channels?.let {
            val selectedChannel = it.find { channel ->
                clickedChannel.id == channel.id
            }

            // A channel not found by id gives null here and indexOf returns -1, which the range
            // check rejects; if the clicked channel is the third of its group, the index is 2.
            val selectedIndex = it.indexOf(selectedChannel)
            if (selectedIndex in it.indices) {
                if (appCastController.isCasting) {
                    appCastController.setSelectedChannelIndex(selectedIndex)
                    appCastController.startCasting()

                } else {
                    val intent = Intent(context, MediaPlayerActivity::class.java)
                    intent.putExtra("channels", ArrayList(it))
                    intent.putExtra("channel", clickedChannel)
                    intent.putExtra(MediaPlayerActivity.CONTENT_TYPE_EXTRA, MediaPlayerActivity.TYPE_HLS)
                    context?.startActivity(intent)
                }
            }
        }
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        groupsAdapter = RecyclerAdapterTV(
            this,
            viewModel
        )

        binding.mainTvRecyclerView.apply {
            adapter = groupsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Observed on the view's lifecycle, so a recreated view does not add another observer. A
        // negative change code only reattaches a detached adapter and refreshes no row.
        viewModel.allChannelsObserver.observe(viewLifecycleOwner) { changeCode ->
            if (binding.mainTvRecyclerView.adapter == null)
                binding.mainTvRecyclerView.adapter = groupsAdapter
            if (changeCode >= 0)
                groupsAdapter.notifyHomeListItemChanged(changeCode) }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getGroupsAndSliders()
        }
        // From here on, setMenuVisibility may push the stored channel list to the cast controller.
        isLoaded = true
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        isViewVisible = menuVisible
        // This runs only after onActivityCreated, and channels stays null until a channel has been
        // clicked.
        if (isViewVisible && isLoaded)
            appCastController.setChannelList(channels)
        super.setMenuVisibility(menuVisible)
    }


    private fun startFavoriteAnimation(animationView: LottieAnimationView) {
        val anim = ValueAnimator
            .ofFloat(0f, 1f)
            .setDuration(1000);
        anim.addUpdateListener { animationView.progress = it.animatedValue as Float }
        // On a fresh icon the progress runs from 0 to 1 over one second; if the icon already shows
        // some progress, it is only reset to the first frame.
        if (animationView.progress == 0f)
            anim.start()
        else animationView.progress = 0f
    }

    override fun onResume() {
        // groupsAdapter is set in onActivityCreated, so this relies on that having run before
        // resume.
        groupsAdapter.notifyFavoriteDatabaseChanged()
        super.onResume()
    }

    override fun getViewModelClass() = TVViewModel::class.java

    override fun getNavigator(): TVNavigator = this

    override fun gotoWebPage(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object {
        /**
         * Runs once, when the class is first loaded, and turns on compat vector drawables from
         * resources for the whole app process.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
