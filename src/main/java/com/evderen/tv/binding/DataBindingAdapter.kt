/*
 * Binding adapters that let layout XML drive list contents, Lottie tinting, throttled clicks,
 * Fresco image loading, localized text, visibility, layout callbacks and ExoPlayer video playback.
 * Several adapters return without changing the view when the bound value is null. For video,
 * loadVideo builds a track selector and a data source factory, releases any previous player, and
 * then passes the URL through buildMediaSource, which picks a media source by content type. Both
 * data source helpers share MediaPlayerActivity.BANDWIDTH_METER. The player view must live in a
 * MediaPlayerActivity, whose initializePlayer and controller are called after the new player is
 * attached.
 */
package com.evderen.tv.binding

import android.graphics.ColorFilter
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.jakewharton.rxbinding2.view.RxView
import com.evderen.tv.R
import com.evderen.tv.databinding.ExoPlayerControlViewBinding
import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.player.MediaPlayerInteractionsListener
import com.evderen.tv.ui.base.BaseDataItemInteractionListener
import com.evderen.tv.ui.base.BaseDataItemsAdapter
import com.evderen.tv.utilities.GeneralUtility
import com.evderen.tv.utilities.custom_types.EventHandler
import java.util.concurrent.TimeUnit

/**
 * A null list leaves the adapter untouched. A BaseDataItemsAdapter receives the list through an
 * unchecked cast. Any other adapter only gets notifyDataSetChanged, and a view with no adapter
 * does nothing.
 */
@BindingAdapter("recycler:items")
fun <T, B : ViewDataBinding> RecyclerView?.setItems(items: List<T>?) {
    if (items != null) {
        (this?.adapter as? BaseDataItemsAdapter<T, B>)?.setItems(items)
                ?: this?.adapter?.notifyDataSetChanged()
    }
}

/**
 * The key path "**" matches every layer and content, so the single colour tints the whole
 * animation. A null colour keeps the current colours.
 */
@BindingAdapter("lottie:filter")
fun LottieAnimationView?.setColorFilter(@ColorInt color: Int?) {
    if (color == null)
        return

    this?.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            SimpleLottieValueCallback<ColorFilter> { createColorFilter(color) })
}

private fun createColorFilter(@ColorInt color: Int): ColorFilter {
    return SimpleColorFilter(color)
}

// Clicks are throttled so that repeated taps within 5 seconds are ignored
@BindingAdapter("android:onClick")
fun FrameLayout.onClick(onClickListener: View.OnClickListener) {


    RxView.clicks(this)
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe({

                notifyClick(onClickListener, this)

            }, {
                printError(it)

            })
}

private fun notifyClick(listener: View.OnClickListener, frameLayout: FrameLayout) {
    listener.onClick(frameLayout)
}

private fun printError(throwable: Throwable) {
    throwable.printStackTrace()
}

/**
 * Passes the listener through even when it is null, so binding null hands null to
 * setOnItemClickListener. Nothing happens if the adapter is not a BaseDataItemsAdapter.
 */
@BindingAdapter("onInteractionListener")
fun <T, B : ViewDataBinding> RecyclerView.setOnclickListener(
        onInteraction: BaseDataItemInteractionListener<T>?
) {
    (adapter as? BaseDataItemsAdapter<T, B>)?.setOnItemClickListener(onInteraction)
}

/**
 * A null URL or view keeps the image that is already shown, so it does not clear a stale image.
 */
@BindingAdapter("drawee:imageUrl")
fun SimpleDraweeView?.loadImage(imageUrl: String?) {
    if (imageUrl == null || this == null) return
    this.setImageURI(imageUrl)
}

/**
 * Uses the bandwidth meter shared with MediaPlayerActivity, so transfer stats from this factory
 * feed the same meter the player is built with.
 */
private fun PlayerView.buildDataSource(): DataSource.Factory {

    return buildDataSourceFactory(MediaPlayerActivity.BANDWIDTH_METER, this)
}


fun buildDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?, view: PlayerView): DataSource.Factory {
    return DefaultDataSourceFactory(view.context, bandwidthMeter, buildHttpDataSourceFactory(
            bandwidthMeter, view))


}

/**
 * The user agent combines the app context with the label "Evderen TV", and the HTTP transfers
 * report to the given bandwidth meter.
 */
fun buildHttpDataSourceFactory(bandwidthMeter: DefaultBandwidthMeter?, view: PlayerView): HttpDataSource.Factory {
    return DefaultHttpDataSourceFactory(
            Util.getUserAgent(view.context, "Evderen TV"), bandwidthMeter)
}


private fun buildMediaSource(
        uri: Uri, mediaDataSourceFactory: DataSource.Factory, view: PlayerView): MediaSource {
    // TextUtils.isEmpty(null) is true, so the type always comes from Util.inferContentType(uri),
    // which looks at the URI path.
    val type = if (TextUtils.isEmpty(null)) Util.inferContentType(uri) else Util.inferContentType("." + "null")
    return when (type) {
        // For DASH and SmoothStreaming, chunks load through the passed factory while the manifest
        // loads through a second factory built from the view.
        C.TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                view.buildDataSource()).createMediaSource(uri)
        C.TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                view.buildDataSource()).createMediaSource(uri)
        C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri)
        // C.TYPE_OTHER covers plain files such as .mp4 and is played progressively.
        C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri)
        else -> {
            throw IllegalStateException("Unsupported type: $type")
        }
    }
}

/**
 * Each non-null URL builds a whole new player, so rebinding the same URL restarts playback.
 */
@BindingAdapter("playerView:videoUrl")
fun PlayerView.loadVideo(url: String?) {
    if (url == null) return
    // The adaptive selection reads the bandwidth meter that the player is built with below.
    val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
    // Caps video tracks at 1280x720. For example, a 1080p rendition is not chosen even when
    // bandwidth allows it.
    val trackSelectionParameters =
            DefaultTrackSelector.ParametersBuilder().setMaxVideoSize(1280, 720).build()
    val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
    trackSelector.parameters = trackSelectionParameters

                                        val mediaDataSourceFactory = this.buildDataSource()

    val renderers = DefaultRenderersFactory(this.context)

    val loadControl = DefaultLoadControl()

    // The old player is paused, stopped and released before it is replaced, so its decoders and
    // network loads are freed rather than left running.
    this.player?.playWhenReady = false
    this.player?.stop()
    this.player?.release()
    player = null

    val exoPlayer  = SimpleExoPlayer.Builder(this.context, renderers)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(MediaPlayerActivity.BANDWIDTH_METER)
            .build()
    player  = exoPlayer
    // Throws IllegalStateException for a content type the when above does not handle.
    val videoSource = buildMediaSource(Uri.parse(url),mediaDataSourceFactory, this)
    exoPlayer.playWhenReady = false
    exoPlayer.stop()
    exoPlayer.prepare(videoSource)
    // Setting playWhenReady after prepare starts playback once enough media is buffered.
    exoPlayer.playWhenReady = true
    // Throws ClassCastException if the view's context is not a MediaPlayerActivity.
    // initializePlayer runs only after the new player is set on the view.
    val activity = this.context as MediaPlayerActivity
    activity.initializePlayer()
    activity.controller?.trackSelector = trackSelector


}

/**
 * The !! throws if R.id.player_root_view is missing from the view. If that view is not the root of
 * an ExoPlayerControlViewBinding, findBinding gives null and the listener is not set.
 */
@BindingAdapter("playerView:listener")
fun PlayerView.setPlayerViewListener(listener: MediaPlayerInteractionsListener?){
    if (listener == null) return
    DataBindingUtil.findBinding<ExoPlayerControlViewBinding>(
           this.findViewById<LinearLayout>(R.id.player_root_view)!!)?.let {
        it.listener = listener
    }


}

/**
 * A null English name leaves the text unchanged even when an Arabic name exists. In RTL the Arabic
 * name is shown, and a null there gives empty text.
 */
@BindingAdapter("app:en_name","app:ar_name")
fun TextView.localizeName(nameEn: String?, nameAr: String?) {
    if (nameEn == null) return else {
        text = if (GeneralUtility.isRTL(this.context)) nameAr else nameEn
    }
}

/**
 * Null counts as false, so an unset value hides the view with GONE, which frees its layout space.
 */
@BindingAdapter("app:visibleOrGone")
fun View.setVisibleOrGone(visibleOrGone: Boolean?) {
    visibility = if (visibleOrGone == true) View.VISIBLE else View.GONE
}

// Runs the handler now if the view is already laid out, otherwise after its next layout pass
@BindingAdapter("app:doOnLayout")
fun View.setDoOnLayout(onLayout: EventHandler) {
    // isLayoutRequested being true means a pass is pending, so the handler waits for it to get
    // final bounds.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        onLayout.onEvent()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // The listener removes itself first, so the handler fires only once rather than on
                // every later layout.
                view.removeOnLayoutChangeListener(this)
                onLayout.onEvent()
            }
        })
    }
}
