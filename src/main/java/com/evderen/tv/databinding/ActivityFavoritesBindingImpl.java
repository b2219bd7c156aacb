/*
 * Turns the view model's channel LiveData into the empty text's visibility. setViewModel sets the
 * viewModel bit and requests a rebind. executeBindings then reads viewModel.channels, registers it
 * as observed slot 0 and compares its size with 0. Later values of that LiveData reach
 * onFieldChange, set the channels bit and cause another pass, as long as a lifecycle owner is set
 * on the binding. This way the text follows the list with no activity code.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.evderen.tv.data.favorites.FavoritesViewModel;
import com.evderen.tv.data.models.MiniChannel;

import java.util.List;

/**
 * Binds a FavoritesViewModel to the favorites layout: the empty text shows while
 * viewModel.channels is empty. The grid and the refresh spinner are driven by the activity.
 */
public class ActivityFavoritesBindingImpl extends ActivityFavoritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // emptyText, the view with an expression, is slot 1, and the root is slot 0. The swipe
        // container and the list are mapped by id to slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerViewFavorites, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData slot: 0 is viewModel.channels.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.emptyText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask that executeBindings tests, so this bit alone
                // makes the visibility be recomputed.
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
        if (8 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the viewModel bit so the next pass rereads channels from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that property 8 changed; 8 is the viewModel id that
        // setVariable checks.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the channels LiveData registered in executeBindings,
                // which is what makes this cast hold.
                return onChangeViewModelChannels((MutableLiveData<List<MiniChannel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChannels(MutableLiveData<List<MiniChannel>> ViewModelChannels, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole value changed, which is how a LiveData update is
            // reported; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setViewModel runs in
        // the meantime.
        FavoritesViewModel viewModel = mViewModel;
        LiveData<List<MiniChannel>> viewModelChannels = null;
        List<MiniChannel> viewModelChannelsGetValue = null;
        int viewModelChannelsGetValueSize = 0;
        boolean viewModelChannelsGetValueSize0 = false;
        int viewModelChannelsGetValueSize0ViewVISIBLEViewGONE = 0;

        // Any of the three bits can change the visibility, so one test covers all of them.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.channels
                    viewModelChannels = viewModel.getChannels();
                }
                // This also runs with null, which drops any LiveData observed before, so an old
                // model's list stops driving this view.
                updateLiveDataRegistration(0, viewModelChannels);


                if (viewModelChannels != null) {
                    // read viewModel.channels.getValue()
                    viewModelChannelsGetValue = viewModelChannels.getValue();
                }


                // A LiveData with no value yet gives null here. The size then stays 0, so the
                // empty text shows until a list arrives.
                if (viewModelChannelsGetValue != null) {
                    // read viewModel.channels.getValue().size()
                    viewModelChannelsGetValueSize = viewModelChannelsGetValue.size();
                }

                // read viewModel.channels.getValue().size() == 0
                viewModelChannelsGetValueSize0 = (viewModelChannelsGetValueSize) == (0);


                // read viewModel.channels.getValue().size() == 0 ? View.VISIBLE : View.GONE
                viewModelChannelsGetValueSize0ViewVISIBLEViewGONE = ((viewModelChannelsGetValueSize0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, 3 channels give size 3, which is not 0, so the result is View.GONE. An
            // empty list, no list or no model gives View.VISIBLE.
            this.emptyText.setVisibility(viewModelChannelsGetValueSize0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag bits: 0x1 viewModel.channels, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
