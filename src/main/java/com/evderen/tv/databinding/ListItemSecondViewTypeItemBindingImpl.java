/*
 * Implements the channel row binding by locating four views, tracking changed inputs in a bit
 * mask, and copying the item's logo, real name and English and Arabic names into the views on
 * executeBindings. Each setter stores its value, sets a bit, notifies observers and requests a
 * rebind. executeBindings takes and clears the mask under the lock and updates only the affected
 * views. Clicks on the root card return through _internalCallbackOnClick, which forwards the
 * current item to the current listener.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemSecondViewTypeItemBindingImpl extends ListItemSecondViewTypeItemBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ListItemSecondViewTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root card at index 0, the image at index 1, the real-title text
        // at index 2 and the title text at index 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSecondViewTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the located views; setRootTag then tags the root with this binding so
        // a later bind on the same view returns it.
        this.imageChannel.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewSecondViewTypeRealTitle.setTag(null);
        this.textViewSecondViewTypeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones starting mask with 0x4. That bit passes both
                // the 0x6 view test and the 0x4 click-hookup test, so a single bit requests
                // everything.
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
            // Bit 0x1 matches neither test in executeBindings, so a listener change redraws
            // nothing. The new listener is picked up when the next click reads the field.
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
        // Returns false because no observable fields are tracked; the local field count given to
        // the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together under the lock keeps a bit set by a concurrent
        // setter for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRealName = null;
        java.lang.String itemNameAr = null;
        java.lang.String itemNameEn = null;
        com.evderen.tv.data.models.MiniChannel item = mItem;
        java.lang.String itemMobileLogo = null;

        // Worked example: after the constructor the mask is 0x4, and 0x4 & 0x6 = 0x4 reads all
        // four strings. A later setItem gives 0x2, and 0x2 & 0x6 = 0x2 re-reads them, while 0x2 &
        // 0x4 = 0 leaves the click hookup alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // Each read is guarded separately; a null item leaves all four strings null for
                // the adapters.
                if (item != null) {
                    // read item.nameEn
                    itemNameEn = item.getNameEn();
                }
                if (item != null) {
                    // read item.nameAr
                    itemNameAr = item.getNameAr();
                }
                if (item != null) {
                    // read item.realName
                    itemRealName = item.getRealName();
                }
                if (item != null) {
                    // read item.mobileLogo
                    itemMobileLogo = item.getMobileLogo();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imageChannel, itemMobileLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSecondViewTypeRealTitle, itemRealName);
            // The English and Arabic names both go to localizeName, which fills the title view;
            // realName fills the separate real-title view.
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.textViewSecondViewTypeTitle, itemNameEn, itemNameAr);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.mboundView0, mCallback15);
        }
    }
    /**
     * Reads both fields at click time, so the latest values are used. A null listener ignores the
     * click, while a null item is passed through unchanged.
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
