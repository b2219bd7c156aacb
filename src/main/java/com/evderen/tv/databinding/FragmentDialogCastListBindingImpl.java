/*
 * Maps the root, title, empty text and list of the cast list dialog into slots once, when the
 * layout is inflated or bound. The views are exposed through the superclass fields. Binding does
 * no work: invalidateAll sets one flag, hasPendingBindings reports it, and executeBindings only
 * clears it.
 */
package com.evderen.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evderen.tv.R;

/**
 * Binds fragment_dialog_cast_list. It has no variables: the root (slot 0) and the title, empty
 * text and list (slots 1 to 3, by id) are only exposed.
 */
public class FragmentDialogCastListBindingImpl extends FragmentDialogCastListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are found by id: textView3 is slot 1, cast_list_empty is slot 2 and list is slot
        // 3. With the root in slot 0, that makes the 4 slots that mapBindings fills.
        sViewsWithIds.put(R.id.textView3, 1);
        sViewsWithIds.put(R.id.cast_list_empty, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDialogCastListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDialogCastListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the superclass as 2, 3, 1, that is, the empty text, the list, then
        // textView3, following its parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag marked it for mapping; it is cleared once the reference is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit, so any pending pass is the full refresh requested here.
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
            // Clearing under the lock lets a later invalidateAll mark a new pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
