/*
 * Finds the shell's views once from the inflated tree, links the included cast layout's binding as
 * a child, and tracks pending rebinds with a dirty-flag word. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all pass through to castLayout. executeBindings only runs castLayout's
 * pending bindings, so the shell and its cast button rebind together.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evderen.tv.R;
import com.evderen.tv.ui.base.BaseViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_base. No view reads the view model, so binding only passes on to the included
 * cast_item_layout.
 */
public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar (slot 1) holds the cast_item_layout include, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"cast_item_layout"},
            new int[] {2},
            new int[] {R.layout.cast_item_layout});
        // These are views with ids but no expressions: appBar takes slot 3 and frame takes slot 4.
        // With slots 0 to 2, that makes the 5 slots that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.frame, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, so no change event can
        // mark this binding dirty.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (CastItemLayoutBinding) bindings[2]
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[1]
            );
        // Makes castLayout a child of this binding, so its rebinds run as part of this binding's
        // pass.
        setContainedBinding(this.castLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on bound views mark them for mapping; they are cleared once the references are
        // held.
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the everything-dirty bit. No view reads the view model, so the flag
                // mainly keeps hasPendingBindings true until the first pass.
                mDirtyFlags = 0x2L;
        }
        castLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the shell.
        if (castLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the viewModel variable id.
        if (8 == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Only stores the model: it sets no dirty bit, sends no notification and requests no
        // rebind, because no expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        castLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change during the pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(castLayout);
    }
    // dirty flag bits: 0x1 viewModel, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
