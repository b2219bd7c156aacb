/*
 * Implements the first-item channel card binding by locating its three views, tracking changed
 * inputs in a bit mask, and copying data into the views on executeBindings. Each setter stores its
 * value, sets a dirty bit, notifies observers and requests a rebind. executeBindings takes and
 * clears the mask under the lock and updates only the views whose inputs changed. Clicks on the
 * root card come back through _internalCallbackOnClick, which forwards the current item to the
 * current listener.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemSecondViewTypeFirstItemBindingImpl extends ListItemSecondViewTypeFirstItemBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ListItemSecondViewTypeFirstItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root card at index 0, the image at index 1 and the title at index
        // 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSecondViewTypeFirstItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the located views; setRootTag then tags the root with this binding so
        // a later bind on the same view can find it.
        this.imageChannel.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewSecondViewTypeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to bind every view group, including attaching the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting mask with 0x4. Against
                // 0x6 this bit selects the image and title, and against 0x4 it selects the click
                // hookup, so one bit covers a full bind.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setClickListener((com.evderen.tv.ui.main.tv.ChannelInteractionListener) variable);
        }
        else if (2 == variableId) {
            setItem((com.evderen.tv.data.models.MiniChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.evderen.tv.ui.main.tv.ChannelInteractionListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 matches neither test in executeBindings, so a new listener changes no view.
            // It takes effect because the click path reads the field when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(@Nullable com.evderen.tv.data.models.MiniChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; the local field count passed to
        // the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setter that runs during binding
        // leaves a fresh bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRealName = null;
        com.evderen.tv.data.models.MiniChannel item = mItem;
        java.lang.String itemMobileLogo = null;

        // Worked example: after setItem the mask is 0x2, and 0x2 & 0x6 = 0x2 selects this branch.
        // 0x2 & 0x4 = 0 skips the click hookup, so the hookup runs only on a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves both strings null, and the logo and title adapters then
                // receive null.
                if (item != null) {
                    // read item.realName
                    itemRealName = item.getRealName();
                    // read item.mobileLogo
                    itemMobileLogo = item.getMobileLogo();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imageChannel, itemMobileLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSecondViewTypeTitle, itemRealName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.mboundView0, mCallback20);
        }
    }
    /**
     * Reads both fields at click time, so values set after the last bind are used. A null listener
     * drops the click, while a null item is still passed on.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        com.evderen.tv.ui.main.tv.ChannelInteractionListener clickListener = mClickListener;
        // item
        com.evderen.tv.data.models.MiniChannel item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onChannelClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
