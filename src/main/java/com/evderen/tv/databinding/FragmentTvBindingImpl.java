/*
 * Drives the swipe-to-refresh spinner from the view model. It shows while the value of
 * viewModel.getViewStatus() equals Status.LOADING and hides otherwise. The status LiveData is
 * observed in local field slot 0. When it changes, onFieldChange sets bit 0x1. setViewModel sets
 * 0x2 and invalidateAll sets 0x4. executeBindings reads and clears the mask under
 * synchronized(this), then recomputes the one expression when any of 0x7 is set. Each pass
 * re-registers the observation, so after setViewModel it follows the new model's LiveData.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.tv.R;

public class FragmentTvBindingImpl extends FragmentTvBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view has an id entry. Slot 0, the root ConstraintLayout, and slot 1,
        // swipeRefreshLayout, are mapped without one, and their tags are cleared below.
        sViewsWithIds.put(R.id.main_tv_recycler_view, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings returns 3 slots, indices 0 to 2, read by position in the private constructor.
     */
    public FragmentTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves observation slot 0 for the viewStatus LiveData.
     */
    private FragmentTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // The root ConstraintLayout is kept only here, because the base class exposes no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing. Because executeBindings tests the combined mask 0x7, this
     * forces a full recompute.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Variable id 8 is the view model. Other ids return false, and a wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((com.evderen.tv.data.main.tv.TVViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2 so the next pass reads the new model's status and moves the observation to it. The
     * property id notified is 8.
     */
    @Override
    public void setViewModel(@Nullable com.evderen.tv.data.main.tv.TVViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Only slot 0, the status LiveData, is observed. Changes to any other slot are reported as not
     * relevant.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStatus((androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.BaseModel.Status>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true. Other field ids leave the mask unchanged.
     */
    private boolean onChangeViewModelViewStatus(androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.BaseModel.Status> ViewModelViewStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example of the result: a null viewModel leaves the status null, so the LOADING comparison is
     * false and setRefreshing(false) runs. A value of Status.LOADING gives setRefreshing(true).
     * Any other status gives false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.BaseModel.Status> viewModelViewStatus = null;
        boolean viewModelViewStatusGetValueLoading = false;
        com.evderen.tv.data.models.BaseModel.Status viewModelViewStatusGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getViewStatus()
                    viewModelViewStatus = viewModel.getViewStatus();
                }
                // Runs even when the LiveData is null. In that case it drops any observation left
                // from a previous view model.
                updateLiveDataRegistration(0, viewModelViewStatus);


                if (viewModelViewStatus != null) {
                    // read viewModel.getViewStatus().getValue()
                    viewModelViewStatusGetValue = viewModelViewStatus.getValue();
                }


                // read viewModel.getViewStatus().getValue() == Status.LOADING
                viewModelViewStatusGetValueLoading = (viewModelViewStatusGetValue) == (com.evderen.tv.data.models.BaseModel.Status.LOADING);
        }
        // Uses the same 0x7 test as the computation above, so setRefreshing runs exactly when the
        // value was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.swipeRefreshLayout.setRefreshing(viewModelViewStatusGetValueLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
