/*
 * Binds a MiniChannel to a channel card: the item's realLogo goes to the image, and a click on the
 * card calls ChannelInteractionListener.onChannelClick with the current item. setClickListener and
 * setItem set bits 0x1 and 0x2 of mDirtyFlags under the instance lock and request a rebind;
 * invalidateAll sets 0x4. executeBindings consumes the bits, reloading the image for 0x2 or 0x4
 * and attaching the click callback only for 0x4. A single callback OnClickListener with id 1
 * routes the click back to _internalCallbackOnClick.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemFirstViewTypeItemBindingImpl extends ListItemFirstViewTypeItemBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ListItemFirstViewTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are the root card at 0 and the image at 1; both are bound, so no id map is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemFirstViewTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setClickListener(@Nullable com.evderen.tv.ui.main.tv.ChannelInteractionListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x1 matches neither mask in executeBindings, so a listener change on its own updates
            // no view. The new listener is read when the card is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.evderen.tv.data.models.MiniChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass reloads the logo.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.tv.data.models.MiniChannel item = mItem;
        java.lang.String itemRealLogo = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves itemRealLogo null, and that null is what loadImage receives.
                if (item != null) {
                    // read item.realLogo
                    itemRealLogo = item.getRealLogo();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The card's click goes through the onClick adapter rather than setOnClickListener.
            // mCallback17 never changes, so it is attached only on the full refresh.
            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.mboundView0, mCallback17);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.mboundView1, itemRealLogo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.evderen.tv.ui.main.tv.ChannelInteractionListener clickListener = mClickListener;
        // item
        com.evderen.tv.data.models.MiniChannel item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener the click does nothing; a null item is passed on unchanged.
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
    */
}
