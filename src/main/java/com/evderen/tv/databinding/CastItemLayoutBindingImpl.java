/*
 * Maps the root and cast button of cast_item_layout into slots once, so the shell binding can hold
 * this layout as an included child and reach the button. Nothing is bound: invalidateAll only sets
 * a flag and executeBindings clears it, so a pass changes no view.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;
import com.evderen.tv.utilities.casting.CastButton;

/**
 * Binds cast_item_layout. It has no variables: the root (slot 0) and the cast button (slot 1, by
 * id) are only exposed.
 */
public class CastItemLayoutBindingImpl extends CastItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button is found by id as slot 1. Slot 0 is the root, which makes the 2 slots that
        // mapBindings fills.
        sViewsWithIds.put(R.id.cast_button, 1);
    }
    // views

    public CastItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CastItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is exposed as castConstraint, which is why its tag is cleared through that
        // field below.
        super(bindingComponent, root, 0
            , (CastButton) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.castConstraint.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit. It keeps hasPendingBindings true until a pass,
                // and the shell binding also checks this through its own hasPendingBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so a later invalidateAll marks a new
            // pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag bits: 0x1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
