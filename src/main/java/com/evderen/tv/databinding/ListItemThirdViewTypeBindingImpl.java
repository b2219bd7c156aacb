/*
 * Binds one row that shows a titled, nested list of channels. It reads the view model's LiveData
 * list of custom-list/channel pairs, picks the entry at the row's position, and pushes that
 * entry's channels into the nested RecyclerView and its names into the title TextView. The
 * position and view-model setters set dirty bits and request a rebind, and a new LiveData value
 * sets its own bit through onFieldChange. executeBindings later takes all pending bits in one pass
 * and recomputes every bound value. The dirty flags are guarded by synchronizing on this.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evderen.tv.binding.DataBindingAdapterKt;
import com.evderen.tv.data.main.tv.TVViewModel;
import com.evderen.tv.data.models.CustomList;
import com.evderen.tv.data.models.CustomListToChannels;
import com.evderen.tv.data.models.MiniChannel;

import java.util.List;

public class ListItemThirdViewTypeBindingImpl extends ListItemThirdViewTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null, so mapBindings works only from the binding tags in the layout, with no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemThirdViewTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the view array: index 0 is the root, 1 is the title TextView and 2
        // is the RecyclerView, as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemThirdViewTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (id 0) is reserved for observing the view model's LiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that the layout used for mapping, once the views are captured.
        this.rootLayout.setTag(null);
        this.recyclerSecondViewType.setTag(null);
        this.textViewListTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is a LiveData change, 0x2 is position, 0x4 is view model and 0x8
                // is a full invalidation. This assigns rather than ORs, but the 0xf mask in
                // executeBindings recomputes everything anyway.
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
        // These ids match the ones passed to notifyPropertyChanged. Any other id returns false and
        // leaves the binding untouched. A value of the wrong type throws ClassCastException on the
        // cast.
        if (6 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setViewModel((TVViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // The field is written before the dirty bit, so the rebind that requestRebind schedules
        // sees the new value.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TVViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData that executeBindings registers with
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelCustomListsAndChannels((MutableLiveData<List<CustomListToChannels>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomListsAndChannels(MutableLiveData<List<CustomListToChannels>> ViewModelCustomListsAndChannels, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the row dirty. Returning true lets the
        // base class schedule a rebind.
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
            // Snapshot and clear under the lock, so a change made during this pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        TVViewModel viewModel = mViewModel;
        String viewModelPositionCustomListNameAr = null;
        List<MiniChannel> viewModelPositionChannels = null;
        CustomList viewModelPositionCustomList = null;
        String viewModelPositionCustomListName = null;
        LiveData<List<CustomListToChannels>> viewModelCustomListsAndChannels = null;
        // When position is null this stays 0, so the row binds the first entry of the list.
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        List<CustomListToChannels> viewModelCustomListsAndChannelsGetValue = null;
        CustomListToChannels viewModelCustomListsAndChannelsGetValuePosition = null;

        // 0xf covers all four bits, so any single change recomputes the whole chain from position
        // and view model.
        if ((dirtyFlags & 0xfL) != 0) {

                if (position != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                    androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);
                }
                if (viewModel != null) {
                    // read viewModel.customListsAndChannels
                    viewModelCustomListsAndChannels = viewModel.getCustomListsAndChannels();
                }
            // This runs even when the view model is null. Passing null drops the observer on any
            // earlier LiveData, so a replaced view model stops triggering this row.
            updateLiveDataRegistration(0, viewModelCustomListsAndChannels);

                if (viewModelCustomListsAndChannels != null) {
                    // read viewModel.customListsAndChannels.getValue()
                    viewModelCustomListsAndChannelsGetValue = viewModelCustomListsAndChannels.getValue();
                }

                // getFromList is bounds-checked: a position past the list's end leaves the row's
                // values null.
                if (viewModelCustomListsAndChannelsGetValue != null) {
                    // read viewModel.customListsAndChannels.getValue().get(androidxDatabindingViewDataBindingSafeUnboxPosition)
                    viewModelCustomListsAndChannelsGetValuePosition = getFromList(viewModelCustomListsAndChannelsGetValue, androidxDatabindingViewDataBindingSafeUnboxPosition);
                }

                // With no entry, such as a null list or a position past its end, channels, list
                // and both names all stay null and are bound as null.
                if (viewModelCustomListsAndChannelsGetValuePosition != null) {
                    // read viewModel.customListsAndChannels.getValue().get(androidxDatabindingViewDataBindingSafeUnboxPosition).channels
                    viewModelPositionChannels = viewModelCustomListsAndChannelsGetValuePosition.getChannels();
                    // read viewModel.customListsAndChannels.getValue().get(androidxDatabindingViewDataBindingSafeUnboxPosition).customList
                    viewModelPositionCustomList = viewModelCustomListsAndChannelsGetValuePosition.getCustomList();
                }

                if (viewModelPositionCustomList != null) {
                    // read viewModel.customListsAndChannels.getValue().get(androidxDatabindingViewDataBindingSafeUnboxPosition).customList.nameAr
                    viewModelPositionCustomListNameAr = viewModelPositionCustomList.getNameAr();
                    // read viewModel.customListsAndChannels.getValue().get(androidxDatabindingViewDataBindingSafeUnboxPosition).customList.name
                    viewModelPositionCustomListName = viewModelPositionCustomList.getName();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

                DataBindingAdapterKt.setItems(this.recyclerSecondViewType, viewModelPositionChannels);
            // The name and its Arabic counterpart are both passed through, and the choice between
            // them is left to localizeName.
            DataBindingAdapterKt.localizeName(this.textViewListTitle, viewModelPositionCustomListName, viewModelPositionCustomListNameAr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
