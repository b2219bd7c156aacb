/*
 * Plays a list of live channels in an ExoPlayer-backed activity and handles channel switching,
 * favorites, cast handoff and picture-in-picture. getChannelFromIntent reads the channel list and
 * selected channel from the intent extras and works out the position. It then shares them with the
 * view controller, both cast controllers and the view model, and ends in changeStream.
 * changeStream releases the current player, publishes the new channel and invalidates the data
 * binding. initializePlayer later attaches to whatever player the player view holds and applies
 * the saved resolution. The fields channels, channel and channelPosition are shared mutable state,
 * rewritten by gotoChannel, changeToNextOrPreviousUrl and getChannelUrl, and the lifecycle
 * callbacks release and reload the player around them.
 */
package com.evderen.tv.player

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Pair
import android.util.Rational
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evderen.tv.R
import com.evderen.tv.data.AppDataManager
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ActivityPlayerBinding
import com.evderen.tv.databinding.ExoPlayerControlViewBinding
import com.evderen.tv.ui.base.BaseActivity
import com.evderen.tv.utilities.PrefManager
import com.evderen.tv.utilities.casting.AppCastController
import com.evderen.tv.utilities.casting.CastButton
import com.evderen.tv.utilities.casting.ChromeCastController

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

/**
 * Acts as its own navigator and as the listener for channel-list and audio-capability events, so
 * the controller and view model call back into it directly.
 */
class MediaPlayerActivity : BaseActivity<ActivityPlayerBinding, MediaPlayerActivityNavigator, MediaPlayerViewModel>(),
    AudioCapabilitiesReceiver.Listener, MediaPlayerActivityNavigator, PlayerControllerChannelsListener {
    /**
     * Handed to MediaPlayerViewController; the resolution lookup in initializePlayer reads the
     * separately injected prefs field instead.
     */
    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var appDataManager: AppDataManager

    @Inject
    lateinit var chromeCastController: ChromeCastController

    @Inject
    lateinit var appCastController: AppCastController

    @Inject
    lateinit var prefs: PrefManager

    /**
     * The JvmName is needed because the default getter of a property named controller would clash
     * with the getController() override below.
     */
    @get:JvmName("getViewController")
    var controller: MediaPlayerViewController? = null

    /**
     * Stays null until initializePlayer takes the player from the player view, and is only cast
     * with as?, so any other player type leaves it null.
     */
    var player: SimpleExoPlayer? = null

    private var audioCapabilitiesReceiver: AudioCapabilitiesReceiver? = null

    /**
     * Only read in onDestroy, where its dialog is dismissed if present.
     */
    var dialogPair: Pair<BottomSheetDialog, CustomTrackSelectionView>? = null

    /**
     * Index into channels that is meant to match channel; List.indexOf returns -1 when no element
     * matches.
     */
    private var channelPosition = 0

    private var uri = Uri.parse("http://stream.provider.example:6001/sport/ch1/adaptive.m3u8")

    private var language = ""

    var channel: MiniChannel = MiniChannel()

    var channels: List<MiniChannel> = emptyList()

    /**
     * The companion init block runs once per class load, not once per activity instance.
     */
    companion object {
        const val TYPE_HLS = 2
        const val CONTENT_TYPE_EXTRA = "content_type"
        val BANDWIDTH_METER = DefaultBandwidthMeter()
        private val defaultCookieManager: CookieManager

        // ACCEPT_ORIGINAL_SERVER makes the manager accept cookies only from the host that sent
        // them; onCreate installs it as the process-wide default handler.
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            defaultCookieManager = CookieManager()
            defaultCookieManager
                .setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    /**
     * Binds the control layout inside the video frame and flushes its bindings, then builds a new
     * controller each call from the intent extras with the language fixed to "en". The channel
     * extra may be absent because of as?, but the channels extra must be present: the plain cast
     * throws on null.
     */
    override fun getController(): MediaPlayerInteractionsListener? {
        DataBindingUtil
            .bind<ExoPlayerControlViewBinding>(binding.videoFrame.findViewById<LinearLayout>(R.id.player_root_view)!!)
            ?.executePendingBindings()

        controller = MediaPlayerViewController(
            binding,
            this,
            intent.getSerializableExtra("channel") as? MiniChannel,
            intent.getSerializableExtra("channels") as ArrayList<MiniChannel>,
            "en",
            binding.videoFrame,
            prefManager

        )
        return controller
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_player
    }

    override fun getNavigator(): MediaPlayerActivityNavigator {
        return this
    }

    override fun getViewModelClass(): Class<MediaPlayerViewModel> {
        return MediaPlayerViewModel::class.java
    }


    /**
     * Toggles a favorite and tints the animation to match; the colour comes from the state before
     * the toggle. A favorite is removed and turns white, while a non-favorite is added and turns
     * red.
     */
    override fun favorite(miniChannel: MiniChannel, view: View) {
        val favCheckbox = view as LottieAnimationView
        favCheckbox.playAnimation()
        val porterDuffColorFilter: ColorFilter
        if (this.appDataManager.isChannelFavorite(miniChannel.id)) {
            porterDuffColorFilter = SimpleColorFilter(Color.WHITE)
            appDataManager.removeChannelFromFavorites(miniChannel)
        } else {
            porterDuffColorFilter = SimpleColorFilter(Color.RED)
            appDataManager.addFavoriteChannel(miniChannel)

        }
        // The "**" wildcard matches every layer nested under the layer named "check mark", so the
        // tint covers all of its parts.
        var keypath = KeyPath("check mark", "**")

        // The existing filter is cleared first, so only the callback's filter is applied to the
        // check mark.
        favCheckbox.clearColorFilter()
        favCheckbox.addValueCallback(keypath, LottieProperty.COLOR_FILTER) { porterDuffColorFilter }
    }

    /**
     * The adapter is updated whether the stream plays locally or remotely, so the list highlights
     * the picked channel in both cases.
     */
    override fun gotoChannel(miniChannel: MiniChannel) {
        channelPosition = channels.indexOf(miniChannel)
        val location = ChromeCastController.mLocation
        // Only an mLocation of exactly LOCAL switches the local stream; null or any other value
        // sends the channel to the remote device instead.
        if (location == null || location != ChromeCastController.LOCAL) {
            chromeCastController.loadRemoteMedia(miniChannel.idGroups, channelPosition)
        } else {
            this.channel = miniChannel
            this.changeStream(channelPosition)
        }
        controller?.recyclerAdapter?.channel = miniChannel
        controller?.recyclerAdapter?.notifyDataSetChanged()

    }

    /**
     * The cast buttons are initialised before getChannelFromIntent, so the channel list can be
     * handed to appCastController straight afterwards. That handoff is skipped when the intent
     * gave no channels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseLayoutBinding.castLayout.castButton.init(appCastController, this)
        // The player controls hold a cast button of their own, which findViewById may return.
        controller?.controllerBinding?.castButton?.init(appCastController, this)
        language = resources.configuration.locale.language
        hideToolbar()
        getChannelFromIntent()
        appCastController.setCastButton(findViewById<CastButton>(R.id.cast_button))
        if (!channels.isEmpty()) {
            appCastController.setChannelList(channels)
            appCastController.setSelectedChannelIndex(channelPosition)
        }
        audioCapabilitiesReceiver = AudioCapabilitiesReceiver(this, this)
        try {
            // A failure to register the audio receiver is caught and ignored; the activity carries
            // on without it.
            audioCapabilitiesReceiver!!.register()
        } catch (e: Exception) {
            e.toString()
        }
        binding.executePendingBindings()
        // The identity check skips replacing the JVM default handler when this manager is already
        // installed, for example by an earlier instance.
        if (CookieHandler.getDefault() !== defaultCookieManager) {
            CookieHandler.setDefault(
                defaultCookieManager
            )
        }
    }

    /**
     * Both the framework and support action bars are hidden, then the toolbar and app bar views;
     * the !! asserts mean the layout must contain both ids.
     */
    private fun hideToolbar() {
        actionBar?.hide()
        supportActionBar?.hide()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.visibility = View.GONE
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)!!
        appBarLayout.visibility = View.GONE
    }

    fun retryLoad() {
        releasePlayer()
        // Rebinding runs loadVideo, which builds a new player for the channel's link.
        binding.invalidateAll()
        binding.executePendingBindings()
    }

    /**
     * The cast button gets the current channel and position, so a cast started from it begins on
     * the channel being watched.
     */
    fun initializePlayer() {
        findViewById<CastButton>(R.id.cast_button)!!.channel = channel
        findViewById<CastButton>(R.id.cast_button)!!.channelPosition =
            channelPosition
        controller?.playerView = binding.videoFrame
        player = controller?.playerView?.player as? SimpleExoPlayer
        controller?.playerView?.requestFocus()
        // The controller's listener is removed before it is re-added, so repeated calls on the
        // same player do not register it twice.
        controller?.playerListener?.let { player?.removeListener(it) }
        controller?.addPlayerListener()
        player?.playWhenReady = true

        // Once the tracks are known, apply the saved resolution to the first renderer
        player?.addListener(object : Player.EventListener {
            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                // A null index means no resolution was saved, and the track selection is left as
                // is.
                val resolutionIndex = prefs.getResolutionIndex()
                if (resolutionIndex != null) {
                    val mappedTrackInfo = controller?.trackSelector?.currentMappedTrackInfo
                    // Counts the tracks in the first track group of renderer 0. For example, a
                    // saved index of 2 with a group of 4 tracks passes 4 > 2, and an override
                    // selects track 2 of group 0; with only 2 tracks the saved choice is ignored.
                    val trackCount =
                        mappedTrackInfo?.getTrackGroups(0)?.takeIf { it.length > 0 }?.get(0)?.length ?: 0
                    if (trackCount > resolutionIndex) {
                        val selectionOverride = DefaultTrackSelector.SelectionOverride(0, resolutionIndex)
                        var builder: DefaultTrackSelector.ParametersBuilder? =
                            controller?.trackSelector?.buildUponParameters()
                        // The renderer is re-enabled before the override, so an earlier disable
                        // does not hide the chosen track.
                        builder?.setRendererDisabled(0, false)
                        builder?.setSelectionOverride(0, mappedTrackInfo!!.getTrackGroups(0), selectionOverride)
                        if (builder != null) {
                            controller?.trackSelector?.setParameters(builder)
                        }
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        controller?.fullscreen()
    }

    /**
     * The dialogs are dismissed before super.onDestroy, so no dialog window outlives the activity.
     */
    override fun onDestroy() {
        if (dialogPair?.first != null) {
            dialogPair?.first?.dismiss()
        }
        if (controller?.bottomSheetDialog != null) {
            controller?.bottomSheetDialog?.dismiss()
        }
        super.onDestroy()
        releasePlayer()
    }

    protected override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * Runs from onStop, onRestart, onDestroy, retryLoad and changeStream, so it can run several
     * times in a row. Each step is null-guarded, and an exception from unregistering the receiver
     * is caught.
     */
    private fun releasePlayer() {
        if (player != null) {
            controller?.playerListener?.let { player?.removeListener(it) }
            player?.playWhenReady = false
            player?.stop()
            player?.release()

        }
        try {
            audioCapabilitiesReceiver?.unregister()
        } catch (e: Exception) {
            player?.release()
        }
    }

    /**
     * The configuration's locale is forced to English before it reaches the superclass.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        newConfig.setLocale(Locale.ENGLISH)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Leaving picture-in-picture for full screen rebuilds the player; a closed window leaves
        // the release to onStop.
        if (!isInPictureInPictureMode && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) retryLoad()

        // Playback controls are hidden while in the small window and shown again on leaving it.
        controller?.playerView?.useController = !isInPictureInPictureMode

    }

    /**
     * Enters picture-in-picture only when the API level is at least 24 and the device reports the
     * feature. On Oreo and later the window takes the display's aspect ratio; for example, a
     * 1920×1080 display gives Rational(1920, 1080), which is 16:9. Older versions use the
     * parameterless call.
     */
    private fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {

            controller?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                val builder = PictureInPictureParams.Builder()
                val aspectRatio = Rational(width, height)
                val pictureInPictureParams = builder.setAspectRatio(aspectRatio).build()

                enterPictureInPictureMode(pictureInPictureParams)
                controller?.playerView?.useController = false
            } else enterPictureInPictureMode()
            // Give the system time to apply the mode, then restore the controls if PiP was refused
            Handler().postDelayed({
                if (!hasPIPPermission()) {
                    Toast.makeText(this, getString(R.string.pip_permission), Toast.LENGTH_LONG)
                        .show()
                    controller?.playerView?.useController = true
                }
            }, 1000)
        }
    }

    /**
     * The player released in onStop is rebuilt by onResume's rebinding before the activity becomes
     * visible again.
     */
    override fun onRestart() {
        releasePlayer()
        super.onRestart()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        controller?.orientation = newConfig.orientation
        controller?.changeBottomConstraintParams()
    }

    /**
     * On Oreo and later it checks the picture-in-picture app op for this app's own uid and returns
     * true only on MODE_ALLOWED. Below Oreo it shows the permission message and returns false, so
     * the delayed check in enterPIPMode restores the controls there.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Throws(PackageManager.NameNotFoundException::class)
    internal fun hasPIPPermission(): Boolean {
        var pip = false
        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        pip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                applicationInfo.uid, packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            Toast.makeText(this, getString(R.string.pip_permission), Toast.LENGTH_LONG).show()
            return false
        }
        return pip
    }

    /**
     * Any throwable from entering the mode is caught and printed, so a refusal from the system
     * does not close the activity; devices without the feature only get an error message.
     */
    internal fun initPIP() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            try {
                enterPIPMode()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else Toast.makeText(this, getString(R.string.pip_error), Toast.LENGTH_LONG).show()
    }

    override fun onAudioCapabilitiesChanged(audioCapabilities: AudioCapabilities) {}
    /**
     * getChannelUrl runs first and updates the channel field, so the view model and the
     * channel-name label see the new channel. The player is then released, and the binding is
     * invalidated and flushed at once so the rebind happens before the method returns. The
     * parameter shadows the field of the same name.
     */
    private fun changeStream(channelPosition: Int) {
        val link3: String? = getChannelUrl(channelPosition)
        releasePlayer()
        uri = Uri.parse(link3)
        viewModel.channel.value = this.channels[channelPosition]
        controller?.setChannelName(channel)
        binding.invalidateAll()
        binding.executePendingBindings()
        controller?.invalidateMuteUnmute()

    }

    /**
     * Wraps at both ends. With 5 channels, position 0 with step -1 goes to 4, and position 4 with
     * step 1 goes to (4 + 1) % 5 = 0. Any other step keeps the position but still reloads the
     * stream and updates both cast controllers.
     */
    fun changeToNextOrPreviousUrl(step: Int) {
        when (step) {
            -1 -> channelPosition =
                if (channelPosition == 0) channels.size - 1 else channelPosition - 1
            1 -> channelPosition = (channelPosition + step) % channels.size
        }
        changeStream(channelPosition)
        appCastController.setSelectedChannelIndex(channelPosition)
        chromeCastController.loadRemoteMedia(channel.idGroups, channelPosition)
    }

    /**
     * Besides returning link3, it sets the channel field and the view model's channel. It also
     * stores the channelPosition field, not the parameter, in the intent under "channel_position".
     */
    private fun getChannelUrl(channelPosition: Int): String? {
        channel = channels[channelPosition]
        viewModel.channel.value = channel
        val videoLink = channel.link3
        intent.putExtra("channel_position", this.channelPosition)
        return videoLink
    }

    /**
     * The orientation button shows the enter-fullscreen icon when the requested orientation is
     * unspecified or portrait, and the exit icon otherwise.
     */
    protected override fun onPostResume() {
        super.onPostResume()
        val orientationButton = binding.videoFrame.findViewById<AppCompatImageView>(R.id.orientation)
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) orientationButton?.setImageResource(
            R.drawable.ic_fullscreen_white
        ) else orientationButton?.setImageResource(
            R.drawable.ic_exit_white
        )

        controller?.fullscreen()
    }

    protected override fun onResume() {
        // finish() does not stop this method, so the rest of onResume still runs while the
        // activity is finishing.
        if (appCastController.isCasting) finish()
        super.onResume()
        // getChannelFromIntent already ends in changeStream, which rebinds, so the
        // invalidate-and-execute that follows binds a second time.
        getChannelFromIntent()
        binding.invalidateAll()
        binding.executePendingBindings()
        controller?.invalidateMuteUnmute()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent and empties the list so the getChannelFromIntent call in
        // onResume reads the newest extras.
        setIntent(intent)
        channels = emptyList()
    }

    private fun getChannelFromIntent() {
        // Channels are read from the intent only while the list is empty (at creation and after a
        // new intent), so later resumes keep the list and re-resolve only the position.
        if (channels.isEmpty()) {

            channels = intent.getSerializableExtra("channels") as ArrayList<MiniChannel>
            channel = intent.getSerializableExtra("channel") as MiniChannel
        }
        controller?.channels = channels
        controller?.invalidateControllerChannelList(channels, channel)
        controller?.channel = channel
        chromeCastController.setChannelsList(channel.idGroups, channels)
        // Matching by id, not by equality, finds the list entry even when the intent's channel is
        // a separately deserialized copy. If no id matches, find gives null and indexOf(null)
        // gives -1.
        channelPosition = channels.indexOf(channels.find { it.id == channel.id })
        appCastController.setChannelList(channels)
        appCastController.setSelectedChannelIndex(channelPosition)

        // Prefer the channel already held by the view model; otherwise publish the current one
        viewModel.channel.value?.let { channel = it } ?: viewModel.channel.postValue(channel)


        // The view model receives the list only after the position and channel are settled, so its
        // observers see a consistent pair.
        viewModel.channels.value = channels

        changeStream(channelPosition)
    }

}
