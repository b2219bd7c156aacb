/*
 * Builds a single-choice list of the tracks in the first track group of one renderer and turns
 * taps on it into DefaultTrackSelector parameters. The constructor adds three fixed rows: a hidden
 * "none" row, a divider and the "auto" row. init or setTrackNameProvider then call updateViews,
 * which rebuilds every row after those three from the selector's current mapped track info. Clicks
 * reach onClick through ComponentListener and change isDisabled and override; taps on "auto" and
 * on track rows push the change to the selector through applySelection, and updateViewStates then
 * sets the check marks. MediaPlayerViewController creates it inside a bottom sheet via
 * getBottomSheet and learns of chosen tracks through onResolutionChanged.
 */
package com.evderen.tv.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.ui.TrackNameProvider
import com.google.android.exoplayer2.util.Assertions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evderen.tv.R
import java.util.Arrays

class CustomTrackSelectionView(
    context: Context, attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Source and target of all selections; while it is null, or has no mapped track info,
     * updateViews leaves both fixed rows disabled and adds no track rows.
     */
    var trackSelector: DefaultTrackSelector? = null
    private var rendererIndex = 0
    /**
     * Track groups of rendererIndex from the last updateViews; applySelection and the override
     * lookups fall back to an empty TrackGroupArray when it is null.
     */
    private var trackGroups: TrackGroupArray? = null
    /**
     * One inner list per shown group, indexed [group][track], and only index 0 is ever filled. It
     * is assigned by updateViews after the selector check passes, which is also when the rows
     * become clickable, so updateViewStates runs after it is set.
     */
    private lateinit var trackViews: MutableList<MutableList<CheckedTextView>>
    private var isDisabled = false
    /**
     * Override being built or applied; null means the selector's own choice ("auto") unless
     * isDisabled is set.
     */
    private var override: DefaultTrackSelector.SelectionOverride? = null

    private val selectableItemBackgroundResourceId: Int

    companion object {
        /**
         * Returns a copy of tracks one element longer with addedTrack at the end, e.g. [1, 3] plus
         * 0 gives [1, 3, 0]; the input array itself is not changed.
         */
        private fun getTracksAdding(tracks: IntArray, addedTrack: Int): IntArray {
            val newTracks = Arrays.copyOf(tracks, tracks.size + 1)
            newTracks[newTracks.size - 1] = addedTrack

            return newTracks
        }

        /**
         * Returns tracks without removedTrack, in their original order, e.g. [1, 3, 0] minus 3
         * gives [1, 0]. The result is sized for exactly one removal, so removedTrack has to occur
         * once in tracks.
         */
        private fun getTracksRemoving(tracks: IntArray, removedTrack: Int): IntArray {
            val newTracks = IntArray(tracks.size - 1)

            var trackCount = 0
            for (track in tracks) {
                if (track != removedTrack) {
                    newTracks[trackCount++] = track
                }
            }
            return newTracks
        }
    }

    private val inflater: LayoutInflater
    private val componentListener: ComponentListener
    private val disableView: CheckedTextView
    private val defaultView: CheckedTextView
    var playerController: MediaPlayerViewController? = null
    /**
     * Receives the chosen track index for a single-track selection and null when the override is
     * cleared.
     */
    private var onResolutionChanged: ((Int?) -> Unit)? = null
    private var allowAdaptiveSelections = false

    private var trackNameProvider: TrackNameProvider?

    init {
        val attributeArray =
            context
                .theme
                .obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        // Falls back to 0 when the theme has no selectableItemBackground; the TypedArray is
        // recycled right after this one read.
        selectableItemBackgroundResourceId = attributeArray.getResourceId(0, 0)
        attributeArray.recycle()
        inflater = LayoutInflater.from(context)
        componentListener = ComponentListener()
        trackNameProvider = DefaultTrackNameProvider(resources)

        // View for disabling the renderer.
        disableView = inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false) as CheckedTextView
        disableView.setBackgroundResource(selectableItemBackgroundResourceId)
        disableView.setText(R.string.exo_track_selection_none)
        // Both fixed rows stay disabled until updateViews finds mapped track info; this one is
        // also GONE, so only "auto" is visible.
        disableView.isEnabled = false
        disableView.isFocusable = true

        disableView.setOnClickListener(componentListener)
        disableView.visibility = View.GONE
        // The order disableView, divider, defaultView fixes the first three children that
        // updateViews keeps when it clears old track rows.
        addView(disableView)

        // Divider view.
        addView(inflater.inflate(R.layout.exo_list_divider, this, false))

        // View for clearing the override to allow the selector to use its default selection logic.
        defaultView = inflater.inflate(android.R.layout.simple_list_item_single_choice, this, false) as CheckedTextView
        defaultView.setBackgroundResource(selectableItemBackgroundResourceId)
        defaultView.setText(R.string.exo_track_selection_auto)
        defaultView.isEnabled = false
        defaultView.isFocusable = true
        defaultView.setOnClickListener(componentListener)
        addView(defaultView)
    }

    @SuppressLint("InflateParams")
    fun getBottomSheet(
        context: Context,
        trackSelector: DefaultTrackSelector,
        sheetView: View
    ): Pair<BottomSheetDialog, CustomTrackSelectionView> {
        val bottomSheetDialog = BottomSheetDialog(context)
        // Binds to renderer 0 and builds the rows now, before the sheet is shown.
        init(trackSelector, 0, playerController)

        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(sheetView)

        // sheetView only gets the dialog's sheet container as its parent inside setContentView, so
        // this lookup has to come after that call.
        val bottomSheetBehavior = BottomSheetBehavior.from(
            (sheetView.parent as View)
        )
        bottomSheetDialog.setOnShowListener {
            // The height is known only once the sheet is laid out and shown; peeking at the full
            // height lets the collapsed sheet show all of sheetView.
            bottomSheetBehavior.peekHeight = sheetView.height
        }
        return Pair.create(
            bottomSheetDialog,
            this
        )
    }

    fun setOnResolutionChanged(onResolutionChanged: ((Int?) -> Unit)) {
        this.onResolutionChanged = onResolutionChanged
    }

    fun setTrackNameProvider(trackNameProvider: TrackNameProvider) {
        // Rebuilds the rows at once so the existing labels use the new provider.
        this.trackNameProvider = Assertions.checkNotNull(trackNameProvider)
        updateViews()
    }

    fun init(
        trackSelector: DefaultTrackSelector,
        rendererIndex: Int,
        playerController: MediaPlayerViewController?
    ) {
        this.trackSelector = trackSelector
        this.rendererIndex = rendererIndex
        this.playerController = playerController
        updateViews()
    }

    private fun updateViews() {
        // Remove previous track views.
        for (i in this.childCount - 1 downTo 3) {
            this.removeViewAt(i)
        }
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        if (trackSelector == null || mappedTrackInfo == null) {
            // The view is not initialized.
            disableView.isEnabled = false
            defaultView.isEnabled = false
            return
        }
        disableView.isEnabled = true
        defaultView.isEnabled = true

        // Only group 0 of these is turned into rows below.
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

        val trackSelectionParameters =
            trackSelector?.getParameters()

        // The disabled flag and the override are read back from the selector, so the check marks
        // match what is actually applied rather than the last taps here.
        isDisabled = trackSelectionParameters?.getRendererDisabled(rendererIndex) ?: false
        override = trackSelectionParameters?.getSelectionOverride(
            rendererIndex, trackGroups ?: TrackGroupArray()
        )

        trackViews = mutableListOf<MutableList<CheckedTextView>>(ArrayList())

        val group = trackGroups?.takeIf { it.length > 0 }?.get(0)

        trackViews[0] = ArrayList()

        // One row per track of group 0; an empty or absent group gives no track rows and no second
        // divider.
        for (trackIndex in 0 until (group?.length ?: 0)) {
            if (trackIndex == 0) {
                addView(inflater.inflate(R.layout.exo_list_divider, this, false))
            }
            val trackView = inflater.inflate(
                android.R.layout.simple_list_item_single_choice, this, false
            ) as CheckedTextView
            trackView.setBackgroundResource(selectableItemBackgroundResourceId)
            if (group != null && group.getFormat(trackIndex) != null) {
                trackView.text = trackNameProvider?.getTrackName(group.getFormat(trackIndex))
            }
            // Only tracks the renderer reports as FORMAT_HANDLED get a tag and a click listener;
            // onTrackViewClicked reads the Pair(0, trackIndex) tag back as group and track.
            if (mappedTrackInfo.getTrackSupport(
                    rendererIndex,
                    0,
                    trackIndex
                ) == RendererCapabilities.FORMAT_HANDLED
            ) {
                trackView.isFocusable = true
                trackView.tag = Pair.create(
                    0,
                    trackIndex
                )
                trackView.setOnClickListener(componentListener)
            } else {
                trackView.isFocusable = false
                trackView.isEnabled = false
            }
            trackViews[0].add(trackView)
            addView(trackView)
        }

        updateViewStates()
    }

    private fun updateViewStates() {
        disableView.isChecked = isDisabled
        // Exactly one of these two is checked unless an override exists, in which case the
        // matching track rows are checked instead.
        defaultView.isChecked = !isDisabled && override == null

        for (i in trackViews.indices) {
            for (j in trackViews[i].indices) {
                // E.g. an override for group 0 with track 2 checks only trackViews[0][2].
                trackViews[i][j].isChecked =
                    override != null && override!!.groupIndex == i && override!!.containsTrack(j)
            }
        }
    }

    private fun applySelection() {
        val parameters = trackSelector?.buildUponParameters()
        // Built on a copy of the current parameters, so the settings for other renderers are kept.
        parameters?.setRendererDisabled(rendererIndex, isDisabled)
        if (override != null) {
            parameters?.setSelectionOverride(
                rendererIndex,
                trackGroups ?: TrackGroupArray(),
                override!!
            )
        } else {
            // Clearing the override hands the choice back to the selector, so the listener gets
            // null, which the controller stores as the resolution index.
            onResolutionChanged?.invoke(null)
            parameters?.clearSelectionOverrides(rendererIndex)
        }
        if (parameters != null) {
            trackSelector?.setParameters(parameters)
        }
    }

    internal fun onClick(view: View) {
        if (view === disableView) {
            onDisableViewClicked()
        } else if (view === defaultView) {
            onDefaultViewClicked()
        } else {
            // Records the tapped row before the handler runs; onTrackViewClicked sets it again
            // after applying the override.
            playerController?.selectedView = view
            onTrackViewClicked(view)
        }
        // Runs after every handler so the check marks reflect the new isDisabled and override.
        updateViewStates()
    }

    private fun onDisableViewClicked() {
        isDisabled = true
        override = null
    }

    private fun onDefaultViewClicked() {
        isDisabled = false
        override = null
        applySelection()
    }

    fun onTrackViewClicked(view: View) {
        isDisabled = false
        // Starts from the override the selector currently holds rather than the field, so the
        // decision below compares against what is actually applied.
        override = trackSelector?.parameters?.getSelectionOverride(
            rendererIndex, trackGroups ?: TrackGroupArray()
        )
        val tag = view.tag
        val groupIndex = (tag as Pair<*, *>).first as Int
        val trackIndex = tag.second as Int
        // A tap on a row of another group, or any tap while allowAdaptiveSelections is false,
        // replaces the override with that single track. E.g. tapping the row tagged (0, 2) reports
        // 2 and applies SelectionOverride(0, 2).
        if (override == null || override!!.groupIndex != groupIndex || !allowAdaptiveSelections) {
            // Select single track.
            onResolutionChanged?.invoke(trackIndex)
            override = DefaultTrackSelector.SelectionOverride(
                groupIndex, trackIndex
            )
            applySelection()
            playerController?.selectedView = view
        } else {
            // Manage an adaptive selection.
            val isEnabled = (view as CheckedTextView).isChecked
            if (isEnabled) {
                // Remove the track from the override.
                val overrideLength = override!!.length
                var tracks = override!!.tracks
                if (overrideLength == 1) {
                    // The last track is being removed, so the override becomes empty.
                    override = null
                    isDisabled = true
                } else {
                    tracks = getTracksRemoving(tracks, trackIndex)
                    override =
                        DefaultTrackSelector.SelectionOverride(
                            groupIndex,
                            *Arrays.copyOf(tracks, tracks.size)
                        )
                }
            } else {
                // Add the track to the override.
                val tracks = getTracksAdding(override!!.tracks, trackIndex)
                override =
                    DefaultTrackSelector.SelectionOverride(
                        groupIndex,
                        *Arrays.copyOf(tracks, tracks.size)
                    )
            }
        }
    }

    // User controls
    private inner class ComponentListener : OnClickListener {
        /**
         * Forwards every click from the fixed rows and the track rows to the outer onClick.
         */
        override fun onClick(v: View) {
            this@CustomTrackSelectionView.onClick(v)
        }
    }
}
