/*
 * Fills a group row from a TVViewModel. It picks the entry at the bound position out of the view
 * model's groups-and-channels LiveData. That entry's channel list goes to the RecyclerView, and
 * its English and Arabic group names go to the title. Setters and LiveData callbacks only OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits under
 * the object lock and recomputes both views together. The constructor ends with invalidateAll, so
 * a first pass runs even if no setter is ever called.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemGroupBindingImpl extends ListItemGroupBinding {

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
    private final android.widget.LinearLayout mboundView0;
    // bit 0: groupsAndChannels live data, bit 1: position, bit 2: viewModel, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    public ListItemGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views into slots 0 to 2. Slot 0 is the root
        // LinearLayout, slot 1 the group name and slot 2 the RecyclerView; the private constructor
        // picks them out by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, the one executeBindings uses when it
        // registers the LiveData at index 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The binding tags are cleared once the views are captured. The root instead carries this
        // binding through setRootTag, and bind looks the binding up there.
        this.channelsRecyclerView.setTag(null);
        this.groupName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because bit 3 alone is enough: every
                // check in executeBindings uses mask 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a LiveData change that has
            // not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id. An unknown id returns false so a caller can tell the variable
        // is not part of this layout, and a value of the wrong type fails the cast with
        // ClassCastException.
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
            // The bit is set under the same lock executeBindings uses to read and clear the flags.
            // A setter called while bindings run therefore keeps its bit for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        // requestRebind schedules executeBindings instead of running it now. Setting position and
        // view model back to back therefore costs one pass.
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
        // Only local field 0, the LiveData registered in executeBindings, is observed; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupsAndChannels((androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.GroupToChannels>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupsAndChannels(androidx.lifecycle.MutableLiveData<java.util.List<com.evderen.tv.data.models.GroupToChannels>> ViewModelGroupsAndChannels, int fieldId) {
        // Returning true tells the base class the row is stale, and it then schedules a rebind.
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
            // Copying and zeroing in one locked step means a flag raised after this point survives
            // into the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.util.List<com.evderen.tv.data.models.GroupToChannels> viewModelGroupsAndChannelsGetValue = null;
        java.lang.String groupNameNameAr = null;
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        java.util.List<com.evderen.tv.data.models.MiniChannel> groupToChannelsChannels = null;
        com.evderen.tv.data.models.GroupToChannels viewModelGroupsList = null;
        androidx.lifecycle.LiveData<java.util.List<com.evderen.tv.data.models.GroupToChannels>> viewModelGroupsAndChannels = null;
        com.evderen.tv.data.models.Group groupToChannelsGroup = null;
        int positionInt = 0;
        java.lang.String groupNameNameEn = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // safeUnbox maps a null position to 0. For example, with three groups and position
                // null, the row shows the group at index 0.
                positionInt = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.groupsAndChannels
                    viewModelGroupsAndChannels = viewModel.getGroupsAndChannels();
                }
                // This runs even when the view model is null. Passing null drops the observer on
                // the previous LiveData, and a new view model's LiveData takes over slot 0, so
                // only the current one can mark this row dirty.
                updateLiveDataRegistration(0, viewModelGroupsAndChannels);


                if (viewModelGroupsAndChannels != null) {
                    // read viewModel.groupsAndChannels.getValue()
                    viewModelGroupsAndChannelsGetValue = viewModelGroupsAndChannels.getValue();
                }


                // getFromList is bounds-checked: a position past the list's end, like any null
                // earlier in the chain, leaves the later values null.
                if (viewModelGroupsAndChannelsGetValue != null) {
                    // read viewModel.groupsAndChannels.getValue().get(position)
                    viewModelGroupsList = getFromList(viewModelGroupsAndChannelsGetValue, positionInt);
                }


                if (viewModelGroupsList != null) {
                    // read viewModel.groupsAndChannels.getValue().get(position).channels
                    groupToChannelsChannels = viewModelGroupsList.getChannels();
                    // read viewModel.groupsAndChannels.getValue().get(position).group
                    groupToChannelsGroup = viewModelGroupsList.getGroup();
                }


                if (groupToChannelsGroup != null) {
                    // read viewModel.groupsAndChannels.getValue().get(position).group.nameAr
                    groupNameNameAr = groupToChannelsGroup.getNameAr();
                    // read viewModel.groupsAndChannels.getValue().get(position).group.nameEn
                    groupNameNameEn = groupToChannelsGroup.getNameEn();
                }
        }
        // Both adapters are called even when every value is null. A missing view model or an
        // out-of-range position therefore still passes null channels and null names to them.
        if ((dirtyFlags & 0xfL) != 0) {

            com.evderen.tv.binding.DataBindingAdapterKt.setItems(this.channelsRecyclerView, groupToChannelsChannels);
            com.evderen.tv.binding.DataBindingAdapterKt.localizeName(this.groupName, groupNameNameEn, groupNameNameAr);
        }
    }
}
