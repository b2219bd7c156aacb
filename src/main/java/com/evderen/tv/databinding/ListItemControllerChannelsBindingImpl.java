/*
 * Fills a channel card from a MiniChannel. The name goes through localizeName, mobileLogo loads
 * into imageChannel and realLogo loads into imagePlay. A click on the holder frame calls
 * gotoChannel on the current listener with the current item. Setters record dirty bits and request
 * a rebind, and executeBindings reads and clears the bits and updates only the views whose inputs
 * changed. A single OnClickListener is created in the constructor and attached once. It reads
 * mItem and mClickListener when the click happens, so later calls to setItem or setClickListener
 * take effect without attaching it again.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;

public class ListItemControllerChannelsBindingImpl extends ListItemControllerChannelsBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // card_view is captured at index 5, after the root and the four views used in expressions,
        // even though no expression uses it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemControllerChannelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: index 0 is the root, indexes 1 to 4 are the bound views and index 5 is
        // card_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemControllerChannelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, neither the item nor the listener is watched for changes. A
        // MiniChannel edited in place is not redrawn until setItem is called again.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.cardHolderChannel.setTag(null);
        this.imageChannel.setTag(null);
        this.imagePlay.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textChannelName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It passes both masks in executeBindings, so the first
                // pass sets the text, the images and the click handler.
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
        // Id 2 selects item and id 1 selects clickListener. Any other id returns false.
        if (2 == variableId) {
            setItem((com.evderen.tv.data.models.MiniChannel) variable);
        }
        else if (1 == variableId) {
            setClickListener((com.evderen.tv.player.PlayerControllerChannelsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evderen.tv.data.models.MiniChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 passes the 0x5 mask, so only the text and images are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.evderen.tv.player.PlayerControllerChannelsListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is outside both masks in executeBindings, because the listener is only read
            // when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are bound, so a field change never triggers a rebind.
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
        java.lang.String itemRealName = null;
        java.lang.String itemMobileLogo = null;
        java.lang.String itemRealLogo = null;

        // 0x5 covers the item bit and the catch-all bit. For example, setItem alone leaves 0x1,
        // and 0x1 & 0x5 = 1, so the three strings are read and the three views updated while the
        // click binding is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all three strings null, and they are still passed to the
                // adapters.
                if (item != null) {
                    // read item.realName
                    itemRealName = item.getRealName();
                    // read item.mobileLogo
                    itemMobileLogo = item.getMobileLogo();
                    // read item.realLogo
                    itemRealLogo = item.getRealLogo();
                }
        }
        // Only a full pass attaches the click handler. mCallback1 never changes, so attaching it
        // once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.cardHolderChannel, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imageChannel, itemMobileLogo);
            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imagePlay, itemRealLogo);
            // The same string is passed as both arguments.
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.textChannelName, itemRealName, itemRealName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        com.evderen.tv.data.models.MiniChannel item = mItem;
        // clickListener
        com.evderen.tv.player.PlayerControllerChannelsListener clickListener = mClickListener;



        // A click before any listener is set does nothing. The item is passed as it is, even when
        // null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.gotoChannel(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
