/*
 * Binds a TVViewModel to the ad row: it loads the ad image, shows the card only when the ad
 * response reports success and showAd is true, reports when the image lays out, and forwards two
 * kinds of click. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock and reapplies only the
 * view updates that those bits guard. The ad and showAd LiveData are observed through registration
 * slots 1 and 0, and showAd is read only on a pass where the ad reported success.
 */
package com.evderen.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemAdBindingImpl extends ListItemAdBinding implements com.evderen.tv.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null because the layout has no included layouts and no views found only by
     * id, so mapBindings locates all four views through their binding tags.
     */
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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    // variables
    private EventHandlerImpl mViewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * The two listeners carry source ids 1 and 2, so _internalCallbackOnClick can tell the card
     * (mboundView1, id 1) from the inner frame (mboundView3, id 2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ListItemAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views, so the bindings array holds the root frame, the
        // card, the image and the inner frame at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields, matching the two LiveData slots handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.evderen.tv.ui.custom_view.WrapContentDraweeView) bindings[2]
            );
        // Clears the tag that mapBindings used to find each view, now that the views are held in
        // fields.
        this.imageChannel.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Ties this binding to the root view, so a later bind call on the same view can return
        // this instance.
        setRootTag(root);
        // listeners
        mCallback14 = new com.evderen.tv.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.evderen.tv.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass: it falls inside the 0xf, 0xe and 0xc masks
                // that guard every data read, and it is the only flag that installs the click
                // listeners.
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
        // Only id 8 is accepted, the same id that setViewModel announces; any other id returns
        // false and leaves the state untouched.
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
            // Bit 0x4 matches the 0xc mask, so the ad-seen handler is rebuilt, and the 0xe mask,
            // so the image URL is reloaded for the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the registration slot: 0 for showAd and 1 for ad, as passed to
                // updateLiveDataRegistration in executeBindings.
                return onChangeViewModelShowAd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAd((androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.AdResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowAd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAd, int fieldId) {
        // Only field id 0, meaning the LiveData value itself changed, sets a dirty bit; any other
        // id returns false and marks nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelAd(androidx.lifecycle.MutableLiveData<com.evderen.tv.data.models.AdResponse> ViewModelAd, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAdImgUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAd = null;
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.evderen.tv.data.models.AdResponse> viewModelAd = null;
        java.lang.Boolean viewModelShowAdGetValue = null;
        EventHandlerImpl viewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler = null;
        com.evderen.tv.data.models.AdResponse viewModelAdGetValue = null;
        boolean viewModelAdGetValueSuccess = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdGetValue = false;
        boolean viewModelAdGetValueSuccessViewModelShowAd = false;

        // 0xf covers all four input bits, so any change re-reads the ad LiveData and its success
        // flag.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel::onAdSeen
                    if (mViewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler == null) {
                        mViewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler = new EventHandlerImpl();
                    }
                    // One handler instance is reused across passes and only its target is swapped;
                    // inside this null check, setValue returns the handler itself.
                    viewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler = mViewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler.setValue(viewModel);
                }
            }

                if (viewModel != null) {
                    // read viewModel.ad
                    viewModelAd = viewModel.getAd();
                }
                // Registration runs on every such pass, so slot 1 follows whichever ad LiveData
                // the current view model returns.
                updateLiveDataRegistration(1, viewModelAd);

                if (viewModelAd != null) {
                    // read viewModel.ad.getValue()
                    viewModelAdGetValue = viewModelAd.getValue();
                }
            // The 0xe mask leaves out only the showAd bit, so a change to showAd alone does not
            // reload the image.
            if((dirtyFlags & 0xeL) != 0) {
                if (viewModelAdGetValue != null) {
                    // read viewModel.ad.getValue().getImageUrl()
                    viewModelAdImgUrl = viewModelAdGetValue.getImageUrl();
                }
            }

                if (viewModelAdGetValue != null) {
                    // read viewModel.ad.getValue().getSuccess()
                    viewModelAdGetValueSuccess = viewModelAdGetValue.getSuccess();
                }
            // Bits 0x20 and 0x10 record which side of the success ternary applies, so showAd is
            // read and observed only when success is true.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelAdGetValueSuccess) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // showAd is only read when the ad was successful
        if ((dirtyFlags & 0x20L) != 0) {
                // Reached only when the ad reported success; for example, success true with a null
                // showAd value unboxes to false and the card stays hidden.
                if (viewModel != null) {
                    // read viewModel.showAd
                    viewModelShowAd = viewModel.getShowAd();
                }
                updateLiveDataRegistration(0, viewModelShowAd);

                if (viewModelShowAd != null) {
                    // read viewModel.showAd.getValue()
                    viewModelShowAdGetValue = viewModelShowAd.getValue();
                }

                // safeUnbox turns a null Boolean into false rather than throwing on unboxing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAdGetValue);
        }
        // Worked cases: success false gives false whatever showAd holds; success true with showAd
        // true gives true and the card is shown.
        if ((dirtyFlags & 0xfL) != 0) {
                // read viewModel.ad.getValue().getSuccess() ? viewModel.showAd.getValue() : false
                viewModelAdGetValueSuccessViewModelShowAd = (viewModelAdGetValueSuccess) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelShowAdGetValue) : (false);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model, the handler passed here is null because the local was never
            // assigned.
            com.evderen.tv.binding.DataBindingAdapterKt.setDoOnLayout(this.imageChannel, viewModelOnAdSeenComEvderenTvUtilitiesCustomTypesEventHandler);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.evderen.tv.binding.DataBindingAdapterKt.loadImage(this.imageChannel, viewModelAdImgUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners are set only on the full pass, because they read mViewModel when a
            // click happens and need no rebinding when it changes.
            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.mboundView1, mCallback13);
            com.evderen.tv.binding.DataBindingAdapterKt.onClick(this.mboundView3, mCallback14);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Receives false whenever the view model, its ad LiveData or the ad value is null,
            // because success then stays false.
            com.evderen.tv.binding.DataBindingAdapterKt.setVisibleOrGone(this.mboundView1, viewModelAdGetValueSuccessViewModelShowAd);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evderen.tv.data.main.tv.TVViewModel viewModel = mViewModel;


        // Source id 2 comes from the inner frame and closes the ad, and id 1 comes from the card
        // and opens it; with no view model a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseAdClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAdClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showAd
        flag 1 (0x2L): viewModel.ad
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.ad.getValue().getSuccess() is false
        flag 5 (0x20L): viewModel.ad.getValue().getSuccess() is true
    flag mapping end*/
    public static class EventHandlerImpl  implements com.evderen.tv.utilities.custom_types.EventHandler {

        private com.evderen.tv.data.main.tv.TVViewModel value;

        /**
         * Returns null for a null model, so the binding passes no handler rather than one whose
         * onEvent has no target.
         */
        public EventHandlerImpl setValue(com.evderen.tv.data.main.tv.TVViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onEvent() {
            // Calls onAdSeen on the model that was stored by the last setValue call.
            this.value.onAdSeen();
        }
    }
}
