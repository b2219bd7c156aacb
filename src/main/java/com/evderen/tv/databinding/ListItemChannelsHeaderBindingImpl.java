/*
 * Binds a header row whose LinearLayout root holds one RecyclerView. The RecyclerView's items are
 * the channel list of the SliderToChannels entry at the bound position in the view model's
 * slidersAndChannels LiveData. Setting position or viewModel, or a change in that LiveData, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and passes the result to DataBindingAdapterKt.setItems. The LiveData is observed
 * through local field slot 0, which is registered again on each pass so that a new view model's
 * LiveData replaces the old one.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemChannelsHeaderBindingImpl extends ListItemChannelsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemChannelsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views: index 0 is the root LinearLayout and index 1 is
        // the RecyclerView. No included layouts or id-only views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemChannelsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which is used as local field 0 for the
        // slidersAndChannels LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located the views, so their tags are cleared.
        this.mboundView0.setTag(null);
        this.recyclerHeader.setTag(null);
        // Ties this binding to the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass reads the view model and sets the list, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every test in executeBindings masks with 0xf, so this
                // one catch-all bit forces a full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 8 select position and viewModel. Any other id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (6 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.evderen.tv.data.main.tv.TVViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 records that position changed.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about property 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evderen.tv.data.main.tv.TVViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the slidersAndChannels LiveData, is watched. A change in any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSlidersAndChannels((androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.SliderToChannels>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSlidersAndChannels(androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.SliderToChannels>> ViewModelSlidersAndChannels, int fieldId) {
        // Returning true tells the base class that a rebind is needed for this LiveData change.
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
        // The snapshot and reset happen under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.evderen.tv.data.models.SliderToChannels>> viewModelSlidersAndChannels = null;
        java.util.List<com.evderen.tv.data.models.MiniChannel> headerChannels = null;
        java.util.List<com.evderen.tv.data.models.SliderToChannels> viewModelSlidersAndChannelsGetValue = null;
        int positionInt = 0;
        com.evderen.tv.data.models.SliderToChannels channelsItem = null;

        // All four bits fall inside 0xf, so any dirty input reruns the whole chain. For example, a
        // position change from 0 to 2 with a three-entry list sets headerChannels to the third
        // entry's channels.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.slidersAndChannels
                    viewModelSlidersAndChannels = viewModel.getSlidersAndChannels();
                }
                // This runs even when the LiveData is null, which drops the observer on any
                // LiveData held earlier in slot 0.
                updateLiveDataRegistration(0, viewModelSlidersAndChannels);


                if (viewModelSlidersAndChannels != null) {
                    // read viewModel.slidersAndChannels.getValue()
                    viewModelSlidersAndChannelsGetValue = viewModelSlidersAndChannels.getValue();
                }


                // read safeUnbox(position)
                positionInt = androidx.databinding.ViewDataBinding.safeUnbox(position);
                // getFromList is bounds-checked: a position past the list's end, a null list or a
                // null item leaves headerChannels null.
                if (viewModelSlidersAndChannelsGetValue != null) {
                    // read viewModel.slidersAndChannels.getValue()[position]
                    channelsItem = getFromList(viewModelSlidersAndChannelsGetValue, positionInt);
                }
                // read viewModel.slidersAndChannels.getValue()[position].getChannels()
                headerChannels = channelsItem != null ? channelsItem.getChannels() : null;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // setItems receives null when there is no view model, no value, or no entry at the
            // position.
            com.evderen.tv.binding.DataBindingAdapterKt.setItems(this.recyclerHeader, headerChannels);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.slidersAndChannels
        flag 1 (0x2L): position
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
