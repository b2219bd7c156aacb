/*
 * Binds the custom-lists RecyclerView to the current value of the view model's
 * customListsAndChannels LiveData. The layout root is the RecyclerView itself, at binding index 0.
 * Calling setViewModel, or a change in the observed LiveData, sets a dirty bit and requests a
 * rebind. executeBindings then clears the bits, registers the LiveData again in slot 0 and hands
 * its list to DataBindingAdapterKt.setItems.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemCustomListsBindingImpl extends ListItemCustomListsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ListItemCustomListsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds one view, because the RecyclerView is itself the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemCustomListsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the customListsAndChannels LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerCustomLists.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and it passes the 0x7 mask on the first pass.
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
        // Id 8 selects viewModel. Any other id returns false.
        if (8 == variableId) {
            setViewModel((com.evderen.tv.data.main.tv.TVViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evderen.tv.data.main.tv.TVViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records that the view model changed, which also changes which LiveData is
            // observed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is watched. A change in any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomListsAndChannels((androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomListsAndChannels(androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>> ViewModelCustomListsAndChannels, int fieldId) {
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
        // fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>> viewModelCustomListsAndChannels = null;
        java.util.List<com.evderen.tv.data.models.CustomListToChannels> viewModelCustomListsAndChannelsGetValue = null;

        // 0x7 covers all three bits, so a new view model, a new list value or a full invalidate
        // all take the same path. For example, the LiveData posting a new list sets 0x1, which
        // passes the mask and rereads getValue.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.customListsAndChannels
                    viewModelCustomListsAndChannels = viewModel.getCustomListsAndChannels();
                }
                // This runs even when the LiveData is null, which drops the observer on any
                // LiveData held earlier in slot 0.
                updateLiveDataRegistration(0, viewModelCustomListsAndChannels);


                if (viewModelCustomListsAndChannels != null) {
                    // read viewModel.customListsAndChannels.getValue()
                    viewModelCustomListsAndChannelsGetValue = viewModelCustomListsAndChannels.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setItems receives null when there is no view model or the LiveData has no value yet.
            com.evderen.tv.binding.DataBindingAdapterKt.setItems(this.recyclerCustomLists, viewModelCustomListsAndChannelsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customListsAndChannels
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
