/*
 * Binds the schedule screen to a ScheduleViewModel. The view model's schedule list controls the
 * empty-text visibility and the RecyclerView items, and its view status drives the swipe-refresh
 * spinner. Setting the view model, or a change in either observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the views whose bits are set. The two LiveData values are observed
 * through registration slots 0 and 1, and their change callbacks come back into onFieldChange with
 * the same slot numbers.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evderen.tv.R;
import com.evderen.tv.binding.DataBindingAdapterKt;
import com.evderen.tv.data.models.BaseModel;
import com.evderen.tv.data.models.Schedule;
import com.evderen.tv.data.schedule.ScheduleViewModel;

import java.util.List;

public class ActivityScheduleBindingImpl extends ActivityScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the fragment container is looked up by id, at index 4; indices 0 to 3 are the root
        // and the views whose values this binding writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_fragment, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: 0 is the root LinearLayout, 1 the empty text, 2 the
        // refresh layout, 3 the recycler and 4 the fragment container, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, which matches the two
        // updateLiveDataRegistration slots used in executeBindings.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            , (FrameLayout) bindings[4]
            , (SwipeRefreshLayout) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.emptyText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerChannelsList.setTag(null);
        this.scheduleRefresh.setTag(null);
        setRootTag(root);
        // Marks every input dirty, so the first executeBindings pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone is enough: every mask tested in
                // executeBindings (0xf, 0xd, 0xe) includes it, so both the status and schedule
                // branches run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 from invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8, the same id setViewModel notifies with, is accepted; any other id leaves the
        // binding unchanged and returns false.
        if (8 == variableId) {
            setViewModel((ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScheduleViewModel ViewModel) {
        // Only the reference is stored here; the LiveData observers move to the new model's fields
        // on the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model recomputes both the refresh
            // state and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for viewStatus and 1 for
        // schedule. Returning true reports that the change dirtied this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStatus((MutableLiveData<BaseModel.Status>) object, fieldId);
            case 1 :
                return onChangeViewModelSchedule((MutableLiveData<List<Schedule>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStatus(MutableLiveData<BaseModel.Status> ViewModelViewStatus, int fieldId) {
        // A fieldId of 0 means the whole observed value changed; it sets 0x1, which only the 0xd
        // status mask tests.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSchedule(MutableLiveData<List<Schedule>> ViewModelSchedule, int fieldId) {
        // Sets 0x2, which only the 0xe schedule mask tests, so a new list leaves the spinner
        // untouched.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in the same lock, so a change arriving during this pass
        // sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Schedule> viewModelScheduleGetValue = null;
        LiveData<BaseModel.Status> viewModelViewStatus = null;
        ScheduleViewModel viewModel = mViewModel;
        BaseModel.Status viewModelViewStatusGetValue = null;
        LiveData<List<Schedule>> viewModelSchedule = null;
        BaseModel.Status viewModelStatusLOADING = null;
        boolean viewModelViewStatusGetValueViewModelStatusLOADING = false;
        int viewModelScheduleGetValueSize = 0;
        boolean viewModelScheduleGetValueSize0 = false;
        int viewModelScheduleGetValueSize0ViewVISIBLEViewGONE = 0;

        // 0xf is the union of all four input bits; if none are set, nothing below is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1: the status is recomputed on invalidation, on a new view
            // model or on a viewStatus change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStatus
                        viewModelViewStatus = viewModel.getViewStatus();
                    }
                    // This points slot 0 at the current model's viewStatus, so later status
                    // changes reach onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelViewStatus);


                    if (viewModelViewStatus != null) {
                        // read viewModel.viewStatus.getValue()
                        viewModelViewStatusGetValue = viewModelViewStatus.getValue();
                    }


                    // read BaseModel.Status.LOADING
                    viewModelStatusLOADING = BaseModel.Status.LOADING;

                    // read (viewModel.viewStatus.getValue()) == (BaseModel.Status.LOADING)
                    viewModelViewStatusGetValueViewModelStatusLOADING = (viewModelViewStatusGetValue) == (viewModelStatusLOADING);
            }
            // 0xe is 0x8, 0x4 and 0x2: the list is re-read on invalidation, on a new view model or
            // on a schedule change.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.schedule
                        viewModelSchedule = viewModel.getSchedule();
                    }
                    // This points slot 1 at the current model's schedule LiveData.
                    updateLiveDataRegistration(1, viewModelSchedule);


                    if (viewModelSchedule != null) {
                        // read viewModel.schedule.getValue()
                        viewModelScheduleGetValue = viewModelSchedule.getValue();
                    }


                    // A null list leaves the size at 0, so null and empty are both treated as
                    // empty. For example, a null value gives size 0 and the empty text becomes
                    // VISIBLE.
                    if (viewModelScheduleGetValue != null) {
                        // read viewModel.schedule.getValue().size()
                        viewModelScheduleGetValueSize = viewModelScheduleGetValue.size();
                    }

                    // read viewModel.schedule.getValue().size() == 0
                    viewModelScheduleGetValueSize0 = (viewModelScheduleGetValueSize) == (0);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelScheduleGetValueSize0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.schedule.getValue().size() == 0 ? View.VISIBLE : View.GONE
                    viewModelScheduleGetValueSize0ViewVISIBLEViewGONE = ((viewModelScheduleGetValueSize0) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Only the schedule group writes these views. For example, a list of 3 items gives GONE
        // for emptyText and hands those 3 items to the recycler.
        if ((dirtyFlags & 0xeL) != 0) {

            this.emptyText.setVisibility(viewModelScheduleGetValueSize0ViewVISIBLEViewGONE);
            // The list is passed as read, which may be null when the view model or its value is
            // absent.
            DataBindingAdapterKt.setItems(this.recyclerChannelsList, viewModelScheduleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The spinner shows only while the status is exactly LOADING; any other status, or
            // null, stops it.
            this.scheduleRefresh.setRefreshing(viewModelViewStatusGetValueViewModelStatusLOADING);
        }
    }
    // dirty flag bits: 0x1 viewModel.viewStatus, 0x2 viewModel.schedule, 0x4 viewModel, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
