/*
 * Binds one entry of the view model's customListsAndChannels list, chosen by position, to a row.
 * The entry's channels go to the nested RecyclerView, and its customList name and nameAr go to the
 * title. The LiveData holding the list is registered as observable field 0, so a new list value
 * sets bit 0x1 through onFieldChange and schedules a rebind. The position and viewModel setters
 * set 0x2 and 0x4, invalidateAll sets 0x8, and executeBindings recomputes every view when any of
 * these bits is set. All bits live in mDirtyFlags and change only under the instance lock.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemFirstViewTypeBindingImpl extends ListItemFirstViewTypeBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemFirstViewTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root ConstraintLayout at 0, the title at 1 and the RecyclerView
        // at 2; sViewsWithIds is null because every view here is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemFirstViewTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observable slot reserved here is the one updateLiveDataRegistration(0, ...) uses
        // for the customListsAndChannels LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerFirstViewType.setTag(null);
        this.textViewListTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own is enough, because executeBindings tests all bits together with
                // 0xf.
                mDirtyFlags = 0x8L;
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
        // Ids 6 and 8 select position and viewModel; any other id returns false.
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
            // A new position makes the next pass pick another entry from the list the LiveData
            // already holds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evderen.tv.data.main.tv.TVViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model makes the next pass re-read getCustomListsAndChannels and move the
            // observation to that LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so this cast matches what executeBindings
                // registered there.
                return onChangeViewModelCustomListsAndChannels((androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomListsAndChannels(androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>> ViewModelCustomListsAndChannels, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true makes the binding request a
        // rebind.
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
        synchronized(this) {
            // Copying and clearing under the lock lets a change made during this pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        com.evderen.tv.data.models.CustomListToChannels viewModelCustomListsAndChannelsPosition = null;
        java.util.List<com.evderen.tv.data.models.MiniChannel> viewModelCustomListsAndChannelsPositionChannels = null;
        java.lang.String viewModelCustomListsAndChannelsPositionCustomListNameAr = null;
        java.util.List<com.evderen.tv.data.models.CustomListToChannels> viewModelCustomListsAndChannelsGetValue = null;
        com.evderen.tv.data.models.CustomList viewModelCustomListsAndChannelsPositionCustomList = null;
        java.lang.String viewModelCustomListsAndChannelsPositionCustomListName = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>> viewModelCustomListsAndChannels = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.customListsAndChannels
                    viewModelCustomListsAndChannels = viewModel.getCustomListsAndChannels();
                }
                // This runs even when the LiveData is null, so switching to a null or different
                // view model drops the old observation. Updates reach onFieldChange only once a
                // lifecycle owner is set on this binding.
                updateLiveDataRegistration(0, viewModelCustomListsAndChannels);


                if (viewModelCustomListsAndChannels != null) {
                    // read viewModel.customListsAndChannels.getValue()
                    viewModelCustomListsAndChannelsGetValue = viewModelCustomListsAndChannels.getValue();
                }


                // safeUnbox turns a null position into 0. getFromList is bounds-checked; for
                // example, position 3 on a 3-entry list leaves the row's values null.
                if (viewModelCustomListsAndChannelsGetValue != null) {
                    // read viewModel.customListsAndChannels.getValue()[position]
                    viewModelCustomListsAndChannelsPosition = getFromList(viewModelCustomListsAndChannelsGetValue, androidx.databinding.ViewDataBinding.safeUnbox(position));
                }
                // Example: position 1 on a list of three entries picks the second entry, whose
                // channels and customList feed the views. A null entry leaves both null.
                if (viewModelCustomListsAndChannelsPosition != null) {
                    // read viewModel.customListsAndChannels.getValue()[position].channels
                    viewModelCustomListsAndChannelsPositionChannels = viewModelCustomListsAndChannelsPosition.getChannels();
                    // read viewModel.customListsAndChannels.getValue()[position].customList
                    viewModelCustomListsAndChannelsPositionCustomList = viewModelCustomListsAndChannelsPosition.getCustomList();
                }


            // A null customList leaves name and nameAr null, while channels can still be set.
            if (viewModelCustomListsAndChannelsPositionCustomList != null) {
                // read viewModel.customListsAndChannels.getValue()[position].customList.nameAr
                viewModelCustomListsAndChannelsPositionCustomListNameAr = viewModelCustomListsAndChannelsPositionCustomList.getNameAr();
                // read viewModel.customListsAndChannels.getValue()[position].customList.name
                viewModelCustomListsAndChannelsPositionCustomListName = viewModelCustomListsAndChannelsPositionCustomList.getName();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Both adapters are called on every pass, and they receive nulls whenever viewModel,
            // the list or the entry is missing.
            com.evderen.tv.binding.DataBindingAdapterKt.setItems(this.recyclerFirstViewType, viewModelCustomListsAndChannelsPositionChannels);
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.textViewListTitle, viewModelCustomListsAndChannelsPositionCustomListName, viewModelCustomListsAndChannelsPositionCustomListNameAr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.customListsAndChannels
        flag 1 (0x2L): position
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    */
}
