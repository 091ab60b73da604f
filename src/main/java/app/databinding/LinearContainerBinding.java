/*
 * Concrete binding for a layout whose only mapped view is its root LinearLayout, with no variables
 * and no observed fields. Its only state is a dirty bit: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LinearContainerBinding extends app.databinding.LinearContainerBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray sparseIds = null;

    /**
     * Starting at -1L marks everything pending until the constructor's invalidateAll narrows it to
     * the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public LinearContainerBinding(@Nullable androidx.databinding.DataBindingComponent root, @NonNull View view) {
        // With a one-slot array and no includes or sparse ids, slot 0 is the root layout.
        this(root, view, androidx.databinding.ViewDataBinding.mapBindings(root, view, 1, includedLayouts, sparseIds));
    }
    private LinearContainerBinding(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
            super(root, view, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to dirtyFlags locks this, so a long write is never seen half-done by
        // hasPendingBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
