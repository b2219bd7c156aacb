/*
 * Binds a channel header card to a MiniChannel. When the item changes, the binding loads the slide
 * logo, shows the real name and shows a localized name picked from the English and Arabic names. A
 * click on the card goes through one OnClickListener, which calls the current listener's
 * onChannelClick with the current item. The setters set dirty bits 0x1 (item) and 0x2 (listener)
 * and request a rebind. executeBindings snapshots and clears those bits and writes only the
 * affected views. Because the click handler reads the fields at click time, a listener set later
 * still takes effect without rewriting any view.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evderen.tv.R;
import com.evderen.tv.binding.DataBindingAdapterKt;
import com.evderen.tv.data.models.MiniChannel;
import com.evderen.tv.generated.callback.OnClickListener;
import com.evderen.tv.ui.main.tv.ChannelInteractionListener;

public class ChannelListHeaderItemBindingImpl extends ChannelListHeaderItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id at indices 4 to 6; indices 1 to 3 are the tagged views
        // that receive values.
        sViewsWithIds.put(R.id.bottom_controls_constraint, 4);
        sViewsWithIds.put(R.id.textView4, 5);
        sViewsWithIds.put(R.id.play_button, 6);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback21;

    public ChannelListHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the card, 1 the logo, 2 textView9, 3 textView5, 4 the controls area, 5
        // textView4 and 6 the play button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChannelListHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.appCompatImageView3.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView5.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Every field is set before this call, because the first pass attaches mCallback21 to the
        // card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and 0x4 masks, so the first pass writes the texts and
                // image and attaches the click listener.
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
        // Id 2 is the item and id 1 the click listener; any other id returns false.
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
            // 0x1 is inside the 0x5 mask, so a new item rewrites the logo and both names.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable ChannelInteractionListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2 alone, so a new listener rewrites nothing; it
            // is read when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
        String itemNameAr = null;
        String itemRealName = null;
        MiniChannel item = mItem;
        String itemNameEn = null;
        String itemSlideLogo = null;

        // 0x5 is the item bit plus invalidation. A null item leaves all four strings null, and
        // those nulls are passed to the adapters.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.nameAr
                    itemNameAr = item.getNameAr();
                    // read item.realName
                    itemRealName = item.getRealName();
                    // read item.nameEn
                    itemNameEn = item.getNameEn();
                    // read item.slideLogo
                    itemSlideLogo = item.getSlideLogo();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The logo loads from slideLogo, textView5 gets realName and textView9 gets a name
            // chosen by localizeName from the English and Arabic values.
            DataBindingAdapterKt.loadImage(this.appCompatImageView3, itemSlideLogo);
            TextViewBindingAdapter.setText(this.textView5, itemRealName);
            DataBindingAdapterKt.localizeName(this.textView9, itemNameEn, itemNameAr);
        }
        // The click listener is attached only on full invalidation, because mCallback21 is created
        // once and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            DataBindingAdapterKt.onClick(this.mboundView0, mCallback21);
        }
    }
    /**
     * sourceId 1 is the only callback created here. The handler reads mClickListener and mItem
     * when the click occurs rather than when binding happens.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ChannelInteractionListener clickListener = mClickListener;
        MiniChannel item = mItem;
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener, the click is ignored; the item is passed as is, possibly null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onChannelClick(item);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 clickListener, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
