/*
 * Turns pinch gestures on a PlayerView into temporary scaling, then into a resize mode when the
 * pinch ends. The detector calls onScaleBegin, then onScale repeatedly, then onScaleEnd, and
 * scaleFactor carries the running product across those calls. Orientation is set from outside and
 * selects the allowed range; portrait turns scaling off. The chosen mode goes to the callback
 * registered through onScaleChanged.
 */
package com.evderen.tv.player

import android.content.res.Configuration
import android.view.ScaleGestureDetector
import android.view.ViewPropertyAnimator
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

class ResizeModeScaleListener(private val exoPlayerView: PlayerView) :
    ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Product of every accepted detector factor since the last pinch ended; onScaleEnd puts it
     * back to 1.
     */
    private var scaleFactor = 1f
    @ScreenOrientation
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT
    private var onScaleChanged: ((Int) -> Unit)? = null

    fun onScaleChanged(scaleChanged: (Int) -> Unit) {
        onScaleChanged = scaleChanged
    }

    fun setOrientation(@ScreenOrientation orientation: Int) {
        this.orientation = orientation
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Portrait never scales (see onScale), so there is nothing to settle there.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            scaleEveryThingBackToNormal()
                ?.withStartAction { setPlayerResizeMode() }?.start()
            scaleFactor = 1f
        }
    }

    private fun setPlayerResizeMode() {
        // Any value above 1 selects zoom, so 1.05 gives RESIZE_MODE_ZOOM while 1.0 or 0.95 gives
        // RESIZE_MODE_FIT.
        if (scaleFactor > 1f) {
            exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            onScaleChanged?.invoke(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        } else {
            exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            onScaleChanged?.invoke(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        }
    }

    private fun scaleEveryThingBackToNormal(): ViewPropertyAnimator? {
        exoPlayerView.videoSurfaceView?.animate()?.setDuration(300L)?.scaleY(1f)?.start()
        exoPlayerView.animate()?.setDuration(300L)?.scaleY(1f)?.start()
        exoPlayerView.videoSurfaceView?.animate()?.setDuration(300L)?.scaleX(1f)?.start()
        // View.animate returns one animator per view, so this scaleX joins the scaleY set above;
        // it is returned unstarted so the caller can attach a start action.
        return exoPlayerView.animate()?.setDuration(300L)?.scaleX(1f)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Bounds are strict and checked before multiplying, so one step can overshoot: in
        // landscape, 1.0 times 1.15 gives 1.15, and every later call fails until onScaleEnd resets
        // the factor.
        if (orientation != Configuration.ORIENTATION_PORTRAIT && scaleFactor < getUpperScaleLimit()
            && scaleFactor > getLowerScaleLimit()
        ) {
            scaleFactor *= detector.scaleFactor
            // Enlarging scales the whole player view, while shrinking scales only the video
            // surface inside it.
            if (scaleFactor > 1f) scaleExoPlayerView() else scaleExoSurfaceView()
            return true
        }
        return false
    }

    private fun scaleExoSurfaceView() {
        exoPlayerView.videoSurfaceView?.scaleY = scaleFactor
        exoPlayerView.videoSurfaceView?.scaleX = scaleFactor
    }

    private fun scaleExoPlayerView() {
        exoPlayerView.scaleY = scaleFactor
        exoPlayerView.scaleX = scaleFactor
    }

    private fun getUpperScaleLimit(): Double = if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        1.1 else 2.0

    private fun getLowerScaleLimit(): Double = if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        0.9 else 0.2

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = true

    private fun dispose() {
        onScaleChanged = null
    }

    annotation class ScreenOrientation
}
