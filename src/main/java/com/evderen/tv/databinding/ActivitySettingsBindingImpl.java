/*
 * Concrete binding for the settings layout. It maps the inflated root's nine views into the
 * parent's fields and keeps the view model reference, but writes no values into the views. As a
 * result, executeBindings only clears the dirty flags. No observable slots are used (the count
 * passed up is 0), and onFieldChange always reports no change, so rebinds happen only through
 * invalidateAll.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.data.settings.SettingsViewModel;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All eight child views are found by id at indices 1 to 8; index 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.theme_radios, 2);
        sViewsWithIds.put(R.id.auto_theme, 3);
        sViewsWithIds.put(R.id.light_theme, 4);
        sViewsWithIds.put(R.id.dark_theme, 5);
        sViewsWithIds.put(R.id.dark_mode_text_view, 6);
        sViewsWithIds.put(R.id.theme_icon, 7);
        sViewsWithIds.put(R.id.versionTV, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (CardView) bindings[1]
            , (TextView) bindings[6]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (ImageView) bindings[7]
            , (RadioGroup) bindings[2]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests one rebind pass, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses.
                mDirtyFlags = 0x2L;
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
        // The view model uses id 8, the same id the schedule binding accepts; other ids return
        // false.
        if (8 == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        // Unlike the schedule binding, this neither sets a dirty bit nor requests a rebind, since
        // no view reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to write, so clearing the flags ends the pending binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag bit 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
