/*
 * Concrete binding for activity_player that keeps the video player in step with the view model's
 * channel. Setters store a variable, set a bit in mDirtyFlags and request a rebind, while the
 * channel LiveData, observed in local slot 0, sets its own bit through onFieldChange.
 * executeBindings then takes and clears the bits and re-runs only the adapters whose inputs
 * changed: loadVideo with the channel's link3, and setPlayerViewListener with the interactions
 * listener. The constructor ends with invalidateAll so the first pass runs both adapters.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.tv.R;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array built by mapBindings; slots 0 and 1 (root
        // layout and video frame) are absent here, and the constructor clears their tags after
        // lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.controls_root, 3);
        sViewsWithIds.put(R.id.debug_text_view, 4);
        sViewsWithIds.put(R.id.player_state_view, 5);
        sViewsWithIds.put(R.id.buffer, 6);
    }

    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 and 1 for the root and video frame, 2 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the channel LiveData in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            );
        this.root.setTag(null);
        this.videoFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10, which both executeBindings masks (0x15 and
                // 0x18) contain, so a full pass runs every adapter.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1, 8 and 5 select click listener, view model and interactions listener; any
        // other id returns false so the caller can tell the variable does not belong to this
        // layout.
        if (1 == variableId) {
            setClickListener((com.evderen.tv.player.MediaPlayerActivityNavigator) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.evderen.tv.player.MediaPlayerViewModel) variable);
        }
        else if (5 == variableId) {
            setPlayerInteractionsListener((com.evderen.tv.player.MediaPlayerInteractionsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.evderen.tv.player.MediaPlayerActivityNavigator ClickListener) {
        // Only stores the value: no dirty bit, no notification and no rebind, and executeBindings
        // never reads it.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(@Nullable com.evderen.tv.player.MediaPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches the 0x15 mask, so a new view model re-reads the channel and reloads
            // the video, but 0x4 & 0x18 is 0, so the player listener is not reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPlayerInteractionsListener(@Nullable com.evderen.tv.player.MediaPlayerInteractionsListener PlayerInteractionsListener) {
        this.mPlayerInteractionsListener = PlayerInteractionsListener;
        synchronized(this) {
            // Bit 0x8 matches only the 0x18 mask, so a new listener is reattached without
            // reloading the video.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field: the view model's channel LiveData registered
                // in executeBindings.
                return onChangeViewModelChannel((androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.MiniChannel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChannel(androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.MiniChannel> ViewModelChannel, int fieldId) {
        // A LiveData change arrives with fieldId 0; marking 0x1 and returning true reports that a
        // rebind is needed, and on that pass 0x1 & 0x15 reloads the video.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes made during binding set fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.tv.player.MediaPlayerViewModel viewModel = mViewModel;
        com.evderen.tv.player.MediaPlayerInteractionsListener playerInteractionsListener = mPlayerInteractionsListener;
        java.lang.String viewModelChannelLink3 = null;
        androidx.lifecycle.LiveData<com.evderen.tv.data.models.MiniChannel> viewModelChannel = null;
        com.evderen.tv.data.models.MiniChannel viewModelChannelValue = null;

        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.channel
                    viewModelChannel = viewModel.getChannel();
                }
                // Runs even when the channel is null, so slot 0 tracks the current view model's
                // LiveData instead of a previous one.
                updateLiveDataRegistration(0, viewModelChannel);


                if (viewModelChannel != null) {
                    // read viewModel.channel.getValue()
                    viewModelChannelValue = viewModelChannel.getValue();
                }
                // If the view model, its channel or the channel value is null, link3 stays null
                // and loadVideo below is still called with null.
                if (viewModelChannelValue != null) {
                    viewModelChannelLink3 = viewModelChannelValue.getLink3();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.setPlayerViewListener(this.videoFrame, (com.evderen.tv.player.MediaPlayerInteractionsListener) playerInteractionsListener);
        }
        // Same 0x15 mask as the read above, so loadVideo always receives a freshly read link3.
        if ((dirtyFlags & 0x15L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadVideo(this.videoFrame, viewModelChannelLink3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
