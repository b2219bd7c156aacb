/*
 * Binds a single channel card: shows the MiniChannel's logo, real name and localized names, and
 * forwards card clicks to a ChannelInteractionListener. Setting the item marks bit 0x1 and
 * requests a rebind. executeBindings then reads the item's fields and pushes them into the views.
 * The click path does not go through rebinding: one OnClickListener, attached on full
 * invalidation, calls back into _internalCallbackOnClick, which reads the current listener and
 * item at click time.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.binding.DataBindingAdapterKt;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.generated.callback.OnClickListener;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public class ListItemThirdViewTypeItemBindingImpl extends ListItemThirdViewTypeItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final SimpleDraweeView logoView;
    // listeners
    @Nullable
    private final View.OnClickListener clickCallback;

    public ListItemThirdViewTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: root at 0, card at 1, logo at 2 and the three text views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemThirdViewTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, so onFieldChange never has a slot to handle and
        // always returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.cardView2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (SimpleDraweeView) bindings[2];
        this.logoView.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a callback to attach.
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the item, 0x2 is the click listener and 0x4 is a full
                // invalidation.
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
            // These ids match the ones passed to notifyPropertyChanged, and any other id returns
            // false.
            if (2 == variableId) {
            setItem((MiniChannel) variable);
        }
            else if (1 == variableId) {
            setClickListener((ChannelInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MiniChannel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable ChannelInteractionListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No binding step tests 0x2, because the click handler reads mClickListener when a
            // click happens rather than at bind time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemLogo = null;
        MiniChannel item = mItem;
        String itemNameAr = null;
        String itemRealName = null;
        String itemNameEn = null;

        // 0x5 means the item changed or everything is invalidated, and only then are the item's
        // fields re-read.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.itemLogo
                    itemLogo = item.getItemLogo();
                    // read item.nameAr
                    itemNameAr = item.getNameAr();
                    // read item.realName
                    itemRealName = item.getRealName();
                    // read item.nameEn
                    itemNameEn = item.getNameEn();
                }
        }
        // The callback object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            DataBindingAdapterKt.onClick(this.cardView2, this.clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            DataBindingAdapterKt.loadImage(this.logoView, itemLogo);
            TextViewBindingAdapter.setText(this.textView6, itemRealName);
            // Both text views receive the same English/Arabic pair.
            DataBindingAdapterKt.localizeName(this.textView7, itemNameEn, itemNameAr);
            DataBindingAdapterKt.localizeName(this.textView8, itemNameEn, itemNameAr);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reading the fields at click time means a click that lands after setItem but before the
        // rebind already sends the new item.
        ChannelInteractionListener clickListener = mClickListener;
        MiniChannel item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // With a null listener the click is ignored. A null item is still passed on as-is, and
        // sourceId is not checked because only one callback exists.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onChannelClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
