/*
 * Ties the player activity's PlayerView to its custom control overlay. It wires the overlay
 * buttons and the horizontal channel strip, and it turns touches into channel changes, strip
 * toggles, a settings sheet on long press and pinch resizing. It also handles orientation,
 * immersive mode and mute. The resize mode is shared state: it is read from Hawk under
 * RESIZE_MODE_KEY at construction, changed by a pinch or the settings switch and written back, and
 * applied to the view only outside portrait. trackSelector is lateinit and has to be assigned
 * before the quality row is tapped or track changes arrive, and addPlayerListener needs
 * activity.player to exist. The quality picker is a CustomTrackSelectionView in its own bottom
 * sheet that replaces the settings sheet.
 */
package com.evderen.tv.player

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.orhanobut.hawk.Hawk
import com.evderen.tv.R
import com.evderen.tv.data.models.MiniChannel
import com.evderen.tv.databinding.ActivityPlayerBinding
import com.evderen.tv.databinding.ExoPlayerControlViewBinding
import com.evderen.tv.utilities.PrefManager
import kotlin.math.absoluteValue

/**
 * Hawk key under which the chosen resize mode is kept between sessions.
 */
const val RESIZE_MODE_KEY = "SCALE_MODE_KEY"

class MediaPlayerViewController : View.OnTouchListener, View.OnClickListener,
        MediaPlayerInteractionsListener, GestureDetector.OnGestureListener {

    private val prefManager: PrefManager
    var selectionView: CustomTrackSelectionView? = null
    private var dy = 0f
    private var isMuted: Boolean = false
    private val binding: ActivityPlayerBinding
    var orientation = Configuration.ORIENTATION_PORTRAIT
        set(value) {
            field = value
            // Pinching acts only outside portrait, so the pinch listener follows the orientation.
            scaleListener.setOrientation(value)
        }
    internal var playerView: PlayerView
    /**
     * Set by CustomTrackSelectionView when a track row is tapped; once it is non-null, track
     * changes hand the selector back to selectionView.
     */
    var selectedView: View? = null
    var playerListener: Player.EventListener? = null
    /**
     * Latest track groups and selections reported by the player through onTracksChanged.
     */
    var groups: TrackGroupArray? = null
    private var x1: Float = 0f
    private var y1: Float = 0f
    /**
     * True while the channel strip is tucked below the bottom controls; it decides whether
     * showControllerChannels or hideControllerChannels runs next.
     */
    private var controllerChannelsHidden = true
    lateinit var trackSelector: DefaultTrackSelector
    var bottomSheetDialog: BottomSheetDialog? = null
    var track: TrackSelectionArray? = null
    internal var channel: MiniChannel?
    internal var channels: List<MiniChannel>
    private var language: String
    /**
     * Holds an AspectRatioFrameLayout resize mode, which setResizeMode flips between FIT and ZOOM.
     */
    var resizeMode: Int = 0
    private var gestureDetector: GestureDetectorCompat
    private val scaleListener: ResizeModeScaleListener
    private val scaleGestureDetector: ScaleGestureDetector
    private val activity: MediaPlayerActivity
    internal var controllerBinding: ExoPlayerControlViewBinding?
    var recyclerAdapter: RecyclerAdapterControllerChannel

    companion object {
        init {
            // Runs once when the class is loaded, letting AppCompat load vector drawables from
            // resources before any controller icon is set.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    constructor(
        binding: ActivityPlayerBinding,
        activity: MediaPlayerActivity,
        channel: MiniChannel?,
        channels: List<MiniChannel>,
        language: String,
        playerView: PlayerView,
        prefManager: PrefManager

    ) {
        this.binding = binding
        this.activity = activity
        this.channel = channel
        this.channels = channels
        this.language = language
        this.playerView = playerView
        this.prefManager = prefManager
        // FIT is used when nothing has been stored yet.
        resizeMode = Hawk.get<Int>(RESIZE_MODE_KEY) ?: AspectRatioFrameLayout.RESIZE_MODE_FIT
        gestureDetector = GestureDetectorCompat(activity, this)
        // A pinch settles into fit or zoom, which becomes the saved resize mode.
        scaleListener = ResizeModeScaleListener(this.playerView)
        scaleListener.onScaleChanged { mode ->
            resizeMode = mode
            Hawk.put(RESIZE_MODE_KEY, mode)
        }
        scaleGestureDetector = ScaleGestureDetector(activity, scaleListener)
        // findBinding returns null if player_root_view was not inflated through data binding, and
        // every use of the overlay below goes through a null-safe call.
        controllerBinding = DataBindingUtil.findBinding(binding.videoFrame.findViewById<LinearLayout>(R.id.player_root_view)!!)
        this.playerView.useController = true
        setChannelName(this.channel)
        controllerBinding?.menu?.setOnClickListener { showHideControllerChannels() }
        controllerBinding?.orientation?.setOnClickListener { changeOrientation() }
        controllerBinding?.pip?.setOnClickListener { activity.initPIP() }
        recyclerAdapter = RecyclerAdapterControllerChannel(activity, this.channels, this.channel)
        controllerBinding?.recyclerChannelsList?.adapter = recyclerAdapter
        controllerBinding?.recyclerChannelsList?.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        this.playerView.setOnTouchListener(this)
        // isInPictureInPictureMode needs API 24; starting inside picture-in-picture keeps the
        // on-screen controls off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (activity.isInPictureInPictureMode) {
                this.playerView.useController = false
            }
        }
    }


    fun setChannelName(channel: MiniChannel?) {
        this.channel = channel
        controllerBinding?.textChannelName?.text = channel?.realName
    }

    internal fun changeBottomConstraintParams() {
        // Margins are in pixels. Landscape lifts the bottom controls by 40 and sets the
        // orientation button's margin to 0, while portrait uses 8 for the button and 0 for the
        // controls.
        val bottomControlsLayoutParams = controllerBinding?.bottomControlsConstraint?.layoutParams as? ConstraintLayout.LayoutParams
        val orientationLayoutParams = controllerBinding?.orientation?.layoutParams as? ConstraintLayout.LayoutParams
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationLayoutParams?.bottomMargin = 0
            bottomControlsLayoutParams?.bottomMargin = 40
        } else {
            orientationLayoutParams?.bottomMargin = 8
            bottomControlsLayoutParams?.bottomMargin = 0
        }
        // Reassigning the params makes the views request a new layout with the changed margins.
        controllerBinding?.orientation?.layoutParams = orientationLayoutParams
        controllerBinding?.bottomControlsConstraint?.layoutParams = bottomControlsLayoutParams
    }

    override fun showHideControllerChannels() {
        if (controllerChannelsHidden) {
            showControllerChannels()
        } else {
            hideControllerChannels()
        }
    }

    private fun hideControllerChannels() {
        // Animates the constraint change applied below.
        TransitionManager.beginDelayedTransition(playerView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout)!!)
        val constraintSet = ConstraintSet().apply {
            clone(playerView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
            // Anchoring the strip's top to the bottom of the controls and freeing its bottom
            // pushes the strip below them.
            connect(R.id.recycler_channels_list, ConstraintSet.TOP, R.id.bottom_controls_constraint, ConstraintSet.BOTTOM, 0)
            clear(R.id.recycler_channels_list, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(playerView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
        // Restores a 4-second auto-hide for the controller, which showControllerChannels had
        // turned off.
        playerView.controllerShowTimeoutMs = 4000
        controllerChannelsHidden = true
        hideShowOtherControls()
    }

    private fun showControllerChannels() {
        // The controller is shown first, so the strip appears along with it.
        playerView.showController()
        val constraintSet = ConstraintSet().apply {
            clone(playerView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
            clear(R.id.recycler_channels_list, ConstraintSet.TOP)
            connect(R.id.recycler_channels_list, ConstraintSet.BOTTOM, R.id.bottom_controls_constraint, ConstraintSet.TOP, 0)
            setMargin(R.id.recycler_channels_list, ConstraintSet.BOTTOM, 0)
        }
        constraintSet.applyTo(playerView.findViewById<ConstraintLayout>(R.id.rootConstraintLayout))
        // A timeout of 0 keeps the controller visible until it is hidden explicitly, so the strip
        // stays up while the user browses channels.
        playerView.controllerShowTimeoutMs = 0
        controllerChannelsHidden = false
        hideShowOtherControls()
    }

    override fun changeOrientation() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Sensor landscape allows either landscape direction.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            fullscreen()
            // we show the orientation icon
            playerView.findViewById<AppCompatImageView?>(R.id.orientation)?.setImageResource(R.drawable.ic_exit_white)
            orientation = Configuration.ORIENTATION_LANDSCAPE
            // Landscape applies the stored resize mode, while portrait below always uses FIT
            // without changing the stored value.
            playerView.resizeMode = resizeMode
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // show here orientation icon
            playerView.findViewById<AppCompatImageView?>(R.id.orientation)?.setImageResource(R.drawable.ic_fullscreen_white)
            fullscreen()
            orientation = Configuration.ORIENTATION_PORTRAIT

            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    override fun muteUnmute() {
        activity.player?.run {
            // Only a volume of exactly 1 counts as audible; any other value is treated as muted
            // and set to 1 on the next toggle.
            if (activity.player?.volume == 1F) {
                isMuted = true
                volume = 0F
            } else {
                isMuted = false
                volume = 1F
            }
        }
        // The icon follows isMuted, so it keeps its state even when no player exists.
        playerView.findViewById<AppCompatImageView?>(R.id.mute)?.setImageResource(
            if (isMuted) R.drawable.ic_volume_off_white
            else R.drawable.ic_volume_up_white
        )
    }

    fun invalidateControllerChannelList(newChannels: List<MiniChannel>, newChannel: MiniChannel) {
        this.channel = newChannel
        this.channels = newChannels
        // The adapter's current channel is set before setItems, so the rebuilt list uses the new
        // channel.
        recyclerAdapter.channel = newChannel
        recyclerAdapter.setItems(channels)
    }

    /**
     * shows the bottom settings sheet dialog
     */
    @SuppressLint("InflateParams")
    override fun showBottomSheet() {
        // A fresh dialog and layout are built on each call, and the previous dialog reference is
        // replaced.
        bottomSheetDialog = BottomSheetDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.player_menu_bottom_sheet_layout, null)
        bottomSheetDialog?.setCanceledOnTouchOutside(true)
        bottomSheetDialog?.setOnCancelListener { fullscreen() }
        bottomSheetDialog?.setContentView(view)
        // view.parent exists only after setContentView, so the behavior is looked up here.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetDialog?.setOnShowListener { behavior.peekHeight = view.height }
        // The sheet is shown only while the activity is alive; the listeners below are attached
        // either way.
        if (!activity.isFinishing && !activity.isDestroyed)
            bottomSheetDialog?.show()
        // Quality taps go to this class's onClick, which opens the track picker.
        bottomSheetDialog?.findViewById<LinearLayout?>(R.id.quality_item_container)?.setOnClickListener(this)
        // The switch is on exactly when the resize mode is ZOOM.
        bottomSheetDialog?.findViewById<SwitchCompat?>(R.id.switch_scale_mode)?.isChecked = resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        bottomSheetDialog?.findViewById<LinearLayout?>(R.id.scale_item_container)?.setOnClickListener {
            setResizeMode()
            bottomSheetDialog?.findViewById<SwitchCompat?>(R.id.switch_scale_mode)?.isChecked = resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    override fun nextChannel() {
        // +1 and −1 are the steps passed to the activity for the next and the previous channel.
        activity.changeToNextOrPreviousUrl(1)
    }

    override fun previousChannel() {
        activity.changeToNextOrPreviousUrl(-1)
    }

    override fun fullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The immersive flags need API 19; older devices get the same flags without them.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    override fun pausePlay() {
        // Flips playWhenReady, pausing a playing stream or resuming a paused one; nothing happens
        // without a player.
        activity.player?.run { playWhenReady = !playWhenReady }
    }

    fun addPlayerListener() {
        // Each call creates a new listener and adds it to the current player.
        playerListener = object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                // The buffer spinner follows loading, and the state callback below also shows it
                // in every playback state other than READY.
                activity.findViewById<ProgressBar>(R.id.buffer)!!.visibility = if (isLoading) View.VISIBLE else View.GONE
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    activity.findViewById<ProgressBar>(R.id.buffer)!!.visibility = View.GONE
                } else activity.findViewById<ProgressBar>(R.id.buffer)!!.visibility = View.VISIBLE
            }

            override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
                // Timeline changes reapply immersive mode.
                fullscreen()
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                // Once a track row has been tapped, the open picker is pointed at the controller's
                // selector again.
                if (selectedView != null) selectionView?.trackSelector = trackSelector
                groups = trackGroups
                track = trackSelections
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                FirebaseCrashlytics.getInstance().recordException(error)
                // Errors are recorded in Crashlytics, then the activity retries the load.
                activity.retryLoad()
            }
        }

        activity.player?.toString()
        playerListener?.run { activity.player?.addListener(this) }
    }

    private fun hideShowOtherControls() {
        // The options, picture-in-picture and next/previous buttons show only while the channel
        // strip is hidden.
        if (controllerChannelsHidden) {
            controllerBinding?.options?.visibility = View.VISIBLE
            controllerBinding?.pip?.visibility = View.VISIBLE
            controllerBinding?.buttonNext?.visibility = View.VISIBLE
            controllerBinding?.buttonPrevious?.visibility = View.VISIBLE
        } else
        {
            controllerBinding?.options?.visibility = View.GONE
            controllerBinding?.pip?.visibility = View.GONE
            controllerBinding?.buttonNext?.visibility = View.GONE
            controllerBinding?.buttonPrevious?.visibility = View.GONE
        }

    }

    /**
     * handles the gestures, and treats a lifted finger as a click on the player
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        // The scale detector sees every event first, so pinches are tracked even when the gesture
        // detector consumes the event.
        event?.let { scaleGestureDetector.onTouchEvent(it) }
        val result = gestureDetector.onTouchEvent(event)
        return if (result) {
            true
        } else {
            when (event?.action) {

                // A lifted finger that the gesture detector did not consume becomes a click on the
                // player view, and the click's result is returned.
                MotionEvent.ACTION_UP -> {
                    playerView.performClick()
                }

                else -> false
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.quality_item_container) {
            // Opens the picker only when a settings sheet exists and the selector has mapped track
            // info.
            if (bottomSheetDialog != null && trackSelector.currentMappedTrackInfo != null) {
                val view = LayoutInflater.from(activity).inflate(R.layout.resolution_selection_dialog, null)
                selectionView = view.findViewById(R.id.track_selection)
                // Stores the chosen track index as the resolution index, or null when "auto" is
                // chosen.
                selectionView?.setOnResolutionChanged { position ->
                    prefManager.setResolutionIndex(position)
                }
                selectionView?.playerController = this
                activity.dialogPair = selectionView?.getBottomSheet(binding.root.context, trackSelector, view)
                // Rows are labeled by height, e.g. a format 720 pixels high shows as "720p".
                activity.dialogPair?.second?.setTrackNameProvider { "${it.height}p" }
                if (!activity.isDestroyed && !activity.isFinishing)
                    activity.dialogPair?.first?.show()
                // The quality sheet replaces the settings sheet, which is hidden rather than
                // dismissed.
                if (bottomSheetDialog?.isShowing == true)
                    bottomSheetDialog?.hide()
                activity.dialogPair?.first?.setOnCancelListener { fullscreen() }
            }
        }
    }

    private fun setResizeMode() {
        // Flips between FIT and ZOOM. With FIT = 0 and ZOOM = 4, |0 − 4| = 4 gives ZOOM and |4 −
        // 4| = 0 gives FIT.
        resizeMode = (resizeMode - AspectRatioFrameLayout.RESIZE_MODE_ZOOM).absoluteValue
        // In portrait the view stays at FIT; the new mode is still saved and applied on the next
        // switch to landscape.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) playerView.resizeMode = resizeMode
        Hawk.put(RESIZE_MODE_KEY, resizeMode)
    }

    fun invalidateMuteUnmute() {
        // Reapplies the remembered mute state, e.g. to a newly created player, and syncs the icon.
        activity.player?.volume = if (isMuted) 0F else 1F
        playerView.findViewById<AppCompatImageView?>(R.id.mute)?.setImageResource(
            if (isMuted) R.drawable.ic_volume_off_white
            else R.drawable.ic_volume_up_white
        )
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        // A long press anywhere on the player opens the settings sheet.
        showBottomSheet()
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // The detector may report a fling whose first event it never saw; such a fling is not
        // consumed.
        if (e1 == null) return false
        val x1: Float = e1.x
        val y1: Float = e1.y
        val x2: Float = e2.x
        val y2: Float = e2.y
        val swipeDirectionHorizontal: Boolean
        // For "ar" the swipe direction is mirrored, so the same finger motion changes channel the
        // other way.
        swipeDirectionHorizontal = if (language == "ar") {
            x1 > x2
        } else {
            x2 > x1
        }
        val swipeDirectionUp = y2 < y1

        //HORIZONTAL SCROLL
        return if (Math.abs(x2 - x1) > 400) {
            if (swipeDirectionHorizontal) {
                activity.changeToNextOrPreviousUrl(-1)
            } else {
                activity.changeToNextOrPreviousUrl(1)
            }
            true
        } else  //VERTICAL SCROLL
            if (Math.abs(y2 - y1) > 100) {
                if (swipeDirectionUp) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                        showControllerChannels()
                } else hideControllerChannels()
                true
            } else false

    }
}
