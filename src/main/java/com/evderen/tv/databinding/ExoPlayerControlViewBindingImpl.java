/*
 * Fills in the player control binding and turns five clicks into calls on the current
 * MediaPlayerInteractionsListener: pause, previous, next, mute and options. Views are located once
 * by mapBindings into a 15-slot array and handed to the base constructor. Five callback objects
 * share one dispatcher, _internalCallbackOnClick, which switches on the id each callback was built
 * with. A bitmask, mDirtyFlags, is guarded by synchronized(this). invalidateAll sets 0x2,
 * setListener sets 0x1, and executeBindings takes and clears the mask. Only 0x2 attaches the click
 * listeners. A listener set later still works, because dispatch reads mListener at click time.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.tv.R;

public class ExoPlayerControlViewBindingImpl extends ExoPlayerControlViewBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 5 have no entry. They are
        // playerRootView, pause, buttonPrevious, buttonNext, mute and options, the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootConstraintLayout, 6);
        sViewsWithIds.put(com.evderen.tv.R.id.constraintLayout2, 7);
        sViewsWithIds.put(com.evderen.tv.R.id.pip, 8);
        sViewsWithIds.put(com.evderen.tv.R.id.text_channel_name, 9);
        sViewsWithIds.put(R.id.cast_button, 10);
        sViewsWithIds.put(com.evderen.tv.R.id.bottom_controls_constraint, 11);
        sViewsWithIds.put(com.evderen.tv.R.id.menu, 12);
        sViewsWithIds.put(R.id.orientation, 13);
        sViewsWithIds.put(com.evderen.tv.R.id.recycler_channels_list, 14);
    }
    /**
     * Each callback is created once in the constructor. The number in its field name differs from
     * the id it carries: mCallback5 carries id 4 (muteUnmute), mCallback6 id 5, mCallback3 id 2,
     * mCallback4 id 3 and mCallback2 id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks root and returns an array of 15 slots, indices 0 to 14. The private
     * constructor reads it by position, so slot numbers must match sViewsWithIds and the tagged
     * views.
     */
    public ExoPlayerControlViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing in this layout is observed. Slots are cast into
     * constructor order, not slot order: for example pause is slot 1, passed tenth, and
     * recyclerChannelsList is slot 14.
     */
    private ExoPlayerControlViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.evderen.tv.utilities.casting.CastButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Resets the tags of the six views mapped without an id entry. setRootTag then records
        // this binding on root.
        this.buttonNext.setTag(null);
        this.buttonPrevious.setTag(null);
        this.mute.setTag(null);
        this.options.setTag(null);
        this.pause.setTag(null);
        this.playerRootView.setTag(null);
        setRootTag(root);
        // The callbacks must exist before invalidateAll, because the first executeBindings passes
        // these fields to setOnClickListener.
        mCallback5 = new com.evderen.tv.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.evderen.tv.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.evderen.tv.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.evderen.tv.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so the mask becomes exactly 0x2. Any pending 0x1 is dropped, which
     * has no effect because executeBindings never tests 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll marks a bit until executeBindings
     * clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 4 is the listener. Any other id returns false so the caller knows it was not
     * accepted. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setListener((com.evderen.tv.player.MediaPlayerInteractionsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set and the rebind requested. notifyPropertyChanged
     * uses id 4, the same id setVariable accepts. The resulting pass does no view work, because
     * only 0x2 is tested.
     */
    @Override
    public void setListener(@Nullable com.evderen.tv.player.MediaPlayerInteractionsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Always false, because the constructor registered 0 observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the mask under the lock, so changes made during this pass set new bits for
     * the next one. Example: after construction the mask is 0x2, so all five click listeners are
     * attached. After only setListener it is 0x1, so nothing is attached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonNext.setOnClickListener(mCallback4);
            this.buttonPrevious.setOnClickListener(mCallback3);
            this.mute.setOnClickListener(mCallback5);
            this.options.setOnClickListener(mCallback6);
            this.pause.setOnClickListener(mCallback2);
        }
    }

    /**
     * Ids 1 to 5 map in turn to pausePlay, previousChannel, nextChannel, muteUnmute and
     * showBottomSheet. A null listener or an id outside 1 to 5 ignores the click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener.getListener()
                com.evderen.tv.player.MediaPlayerInteractionsListener listener = mListener;
                // listener.getListener() != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.pausePlay();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener.getListener()
                com.evderen.tv.player.MediaPlayerInteractionsListener listener = mListener;
                // listener.getListener() != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.previousChannel();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener.getListener()
                com.evderen.tv.player.MediaPlayerInteractionsListener listener = mListener;
                // listener.getListener() != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.nextChannel();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener.getListener()
                com.evderen.tv.player.MediaPlayerInteractionsListener listener = mListener;
                // listener.getListener() != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.muteUnmute();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // listener.getListener()
                com.evderen.tv.player.MediaPlayerInteractionsListener listener = mListener;
                // listener.getListener() != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.showBottomSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
