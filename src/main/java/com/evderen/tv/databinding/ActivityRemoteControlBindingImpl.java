/*
 * Concrete remote-control binding that turns taps on six buttons into calls on the current
 * RemoteInteractionListener. The constructor creates one click wrapper per button, each with its
 * own source id from 1 to 6, and the first binding pass, forced by invalidateAll, attaches them to
 * the buttons. A tap arrives in _internalCallbackOnClick, which reads mListener at that moment and
 * calls off, volUp, volDown, prevChannel, nextChannel or muteUnmute. Because the listener is
 * looked up per tap, setListener only has to store it, and with nothing observed, onFieldChange
 * has no work.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.tv.R;

public class ActivityRemoteControlBindingImpl extends ActivityRemoteControlBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 12 are views with no binding expressions; slots 0 to 6 (root and the six
        // buttons) are left out of this map, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vol_linearLayout, 7);
        sViewsWithIds.put(R.id.channels_linearLayout, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
        sViewsWithIds.put(R.id.channel_textView, 10);
        sViewsWithIds.put(R.id.group_textView, 11);
        sViewsWithIds.put(R.id.mute_view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ActivityRemoteControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 root, 1 off, 2 volume up, 3 volume down, 4 previous, 5 next, 6 mute,
        // then 7 to 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRemoteControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this layout observes no LiveData or observable objects.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            );
        // The root layout is kept privately instead of being exposed as a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.muteImageButton.setTag(null);
        this.nextImageButton.setTag(null);
        this.offImageView.setTag(null);
        this.prevImageButton.setTag(null);
        this.volDownImageButton.setTag(null);
        this.volUpImageButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.evderen.tv.generated.callback.OnClickListener(this, 6);
        mCallback10 = new com.evderen.tv.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.evderen.tv.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.evderen.tv.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.evderen.tv.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2, the bit executeBindings tests before attaching the click wrappers,
                // so a full invalidation rewires all six buttons.
                mDirtyFlags = 0x2L;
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
        // Variable id 4 is the listener; any other id returns false.
        if (4 == variableId) {
            setListener((com.evderen.tv.utilities.casting.RemoteInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.evderen.tv.utilities.casting.RemoteInteractionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new listener causes no view work; taps
            // pick it up through mListener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2, so the wrappers are attached on the first pass and after
        // later invalidations, never on a setListener alone.
        if ((dirtyFlags & 0x2L) != 0) {

            // Button-to-id pairs are mute 6, next 5, off 1, previous 4, volume down 3 and volume
            // up 2, matching the switch cases in _internalCallbackOnClick.
            this.muteImageButton.setOnClickListener(mCallback12);
            this.nextImageButton.setOnClickListener(mCallback11);
            this.offImageView.setOnClickListener(mCallback7);
            this.prevImageButton.setOnClickListener(mCallback10);
            this.volDownImageButton.setOnClickListener(mCallback9);
            this.volUpImageButton.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case re-reads mListener and does nothing when it is null, so taps before
        // setListener, or after it is set to null, are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.evderen.tv.utilities.casting.RemoteInteractionListener listener = mListener;
                if (listener != null) {
                    listener.off();
                }
                break;
            }
            case 2: {
                com.evderen.tv.utilities.casting.RemoteInteractionListener listener = mListener;
                if (listener != null) {
                    listener.volUp();
                }
                break;
            }
            case 3: {
                com.evderen.tv.utilities.casting.RemoteInteractionListener listener = mListener;
                if (listener != null) {
                    listener.volDown();
                }
                break;
            }
            case 4: {
                com.evderen.tv.utilities.casting.RemoteInteractionListener listener = mListener;
                if (listener != null) {
                    listener.prevChannel();
                }
                break;
            }
            case 5: {
                com.evderen.tv.utilities.casting.RemoteInteractionListener listener = mListener;
                if (listener != null) {
                    listener.nextChannel();
                }
                break;
            }
            case 6: {
                com.evderen.tv.utilities.casting.RemoteInteractionListener listener = mListener;
                if (listener != null) {
                    listener.muteUnmute();
                }
                break;
            }
            // Source ids outside 1 to 6 are ignored.
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no change can arrive here, so no rebind is ever requested.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
