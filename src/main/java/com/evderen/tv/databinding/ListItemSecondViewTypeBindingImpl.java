/*
 * Fills a titled channel row from a TVViewModel. It picks the entry at the bound position out of
 * the custom-lists-and-channels LiveData. The entry's channel list goes to the RecyclerView, and
 * its name and Arabic name go to the title. Setters and the LiveData callback only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits under the object
 * lock and recomputes both views. The constructor ends with invalidateAll so a first pass runs
 * before any setter is called.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemSecondViewTypeBindingImpl extends ListItemSecondViewTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so only the tagged views fill the bindings
        // array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: customListsAndChannels live data, bit 1: position, bit 2: viewModel, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    public ListItemSecondViewTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root ConstraintLayout at 0, the title at 1 and the
        // RecyclerView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSecondViewTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used by the LiveData registration at index 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views are captured; setRootTag then stores this
        // binding on the root for later lookup through bind.
        this.mboundView0.setTag(null);
        this.recyclerSecondViewType.setTag(null);
        this.textViewListTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed; bit 3 alone is enough, because each
                // check in executeBindings uses mask 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a LiveData change not yet
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same ids, 6 for position and 8 for view model, as ListItemGroupBindingImpl. The
        // same two setVariable calls can therefore fill either row type. An unknown id returns
        // false, and a wrong type fails the cast.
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
            // Set under the lock that executeBindings reads and clears with, so a setter racing a
            // pass keeps its bit for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // Schedules a pass instead of running one, so setting both variables in a row costs one
        // rebind.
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
        // Only local field 0, the LiveData registered in executeBindings, is observed; other ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomListsAndChannels((androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomListsAndChannels(androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>> ViewModelCustomListsAndChannels, int fieldId) {
        // Returning true marks the row stale, and the base class then schedules a rebind.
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
            // Copying and zeroing in one locked step keeps any flag raised afterwards for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.evderen.tv.data.models.CustomListToChannels> viewModelCustomListsAndChannelsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.evderen.tv.data.models.CustomListToChannels>> viewModelCustomListsAndChannels = null;
        java.lang.String customListNameAr = null;
        com.evderen.tv.data.models.CustomList customListToChannelsCustomList = null;
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        java.util.List<com.evderen.tv.data.models.MiniChannel> customListToChannelsChannels = null;
        java.lang.String customListName = null;
        java.lang.Integer position = mPosition;
        com.evderen.tv.data.models.CustomListToChannels viewModelCustomListsAndChannelsList = null;
        int positionInt = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                // safeUnbox maps a null position to 0. For example, with two custom lists and
                // position null, the title and channels come from the list at index 0.
                positionInt = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.customListsAndChannels
                    viewModelCustomListsAndChannels = viewModel.getCustomListsAndChannels();
                }
                // Runs even when the view model is null. Null drops the observer on the old
                // LiveData, and a newly set view model's LiveData replaces it in slot 0.
                updateLiveDataRegistration(0, viewModelCustomListsAndChannels);


                if (viewModelCustomListsAndChannels != null) {
                    // read viewModel.customListsAndChannels.getValue()
                    viewModelCustomListsAndChannelsGetValue = viewModelCustomListsAndChannels.getValue();
                }


                // getFromList is bounds-checked: a position past the list's end, like a null
                // value, leaves the entry and its names null.
                if (viewModelCustomListsAndChannelsGetValue != null) {
                    // read viewModel.customListsAndChannels.getValue().get(position)
                    viewModelCustomListsAndChannelsList = getFromList(viewModelCustomListsAndChannelsGetValue, positionInt);
                }


                if (viewModelCustomListsAndChannelsList != null) {
                    // read viewModel.customListsAndChannels.getValue().get(position).channels
                    customListToChannelsChannels = viewModelCustomListsAndChannelsList.getChannels();
                    // read viewModel.customListsAndChannels.getValue().get(position).customList
                    customListToChannelsCustomList = viewModelCustomListsAndChannelsList.getCustomList();
                }


                if (customListToChannelsCustomList != null) {
                    // read viewModel.customListsAndChannels.getValue().get(position).customList.nameAr
                    customListNameAr = customListToChannelsCustomList.getNameAr();
                    // read viewModel.customListsAndChannels.getValue().get(position).customList.name
                    customListName = customListToChannelsCustomList.getName();
                }
        }
        // Both adapters are called even when every value is null. A missing view model, an empty
        // value or an out-of-range position therefore still passes null channels and null names to
        // them.
        if ((dirtyFlags & 0xfL) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.setItems(this.recyclerSecondViewType, customListToChannelsChannels);
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.textViewListTitle, customListName, customListNameAr);
        }
    }
}
