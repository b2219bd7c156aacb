/*
 * Shows one Schedule in the card. Program time, channel name, program name and the channel's
 * mobile logo URL are read from the item and pushed into three TextViews and the logo view.
 * setItem and invalidateAll raise bits in mDirtyFlags and schedule a rebind. executeBindings reads
 * and clears those bits under the lock and rebinds all four views together. Nothing inside the
 * item is observed, so changes to an already bound Schedule show only after setItem or
 * invalidateAll runs again.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;

public class ListItemScheduleBindingImpl extends ListItemScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bindings. They take slots 5 to 8 after the five tagged
        // views, which is why mapBindings is sized 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardHolderSchedule, 5);
        sViewsWithIds.put(R.id.textLinLay, 6);
        sViewsWithIds.put(R.id.content_frame, 7);
        sViewsWithIds.put(R.id.badge, 8);
    }
    // bit 0: item, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public ListItemScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, because nothing is observed. Slot 0 is the root CardView; slots 1
        // to 4 are the time, name, channel and logo views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Only the five tagged views have binding tags to clear; the id-only views from
        // sViewsWithIds are left alone.
        this.cardView.setTag(null);
        this.logo.setTag(null);
        this.programChannel.setTag(null);
        this.programName.setTag(null);
        this.programTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks everything stale; the 0x3 mask in executeBindings covers it
                // together with the item bit.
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
        // Id 2 is the only variable here. Any other id returns false, and a non-Schedule value
        // fails the cast.
        if (2 == variableId) {
            setItem((com.evderen.tv.data.models.Schedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evderen.tv.data.models.Schedule Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear flags, so an item set
            // during a pass is applied on the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was ever registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProgramTime = null;
        java.lang.String itemChannelsNameEn = null;
        com.evderen.tv.data.models.Schedule item = mItem;
        java.lang.String itemChannelsMobileLogo = null;
        java.lang.String itemProgramName = null;

        // A null item leaves all four values null, and they are still applied below. The card's
        // texts and logo are therefore driven with null rather than left holding the previous
        // item.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.programTime
                    itemProgramTime = item.getProgramTime();
                    // read item.channelsNameEn
                    itemChannelsNameEn = item.getChannelsNameEn();
                    // read item.channelsMobileLogo
                    itemChannelsMobileLogo = item.getChannelsMobileLogo();
                    // read item.programName
                    itemProgramName = item.getProgramName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.logo, itemChannelsMobileLogo);
            // The binding adapter's setText skips a TextView whose current text already matches,
            // so rebinding an unchanged item does little text work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programChannel, itemChannelsNameEn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, itemProgramName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programTime, itemProgramTime);
        }
    }
}
