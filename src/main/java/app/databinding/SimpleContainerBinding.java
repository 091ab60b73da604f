/*
 * Concrete binding for a layout whose single mapped view is its root ConstraintLayout, with no
 * variables and no observed fields. Its only state is one dirty bit: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleContainerBinding extends app.databinding.RowActivityStreamActivityHiddenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final android.util.SparseIntArray sparseIds = null;

    /**
     * Starting at -1L marks everything pending until the constructor's invalidateAll narrows it to
     * 0x1.
     */
    private long dirtyFlags = -1L;

    public SimpleContainerBinding(@Nullable androidx.databinding.DataBindingComponent root, @NonNull View view) {
        // A one-slot mapping with no includes or sparse ids puts the root container in slot 0.
        this(root, view, androidx.databinding.ViewDataBinding.mapBindings(root, view, 1, includedLayouts, sparseIds));
    }
    private SimpleContainerBinding(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
            super(root, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.container.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Nothing is bound here, so a pass only resets the flag under the same lock the other
        // methods use.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
