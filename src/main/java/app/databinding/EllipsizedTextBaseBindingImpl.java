/*
 * Binds a layout whose root is an EllipsizedTextView and which declares no variables, so a rebind
 * pass has nothing to write. The constructor maps the single root view, hands it to the
 * superclass, clears its tag and calls invalidateAll. invalidateAll sets the dirty flag and
 * schedules executeBindings. That pass only clears the flag again, after which hasPendingBindings
 * reports false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a single EllipsizedTextView root with no variables.
 */
public class EllipsizedTextBaseBindingImpl extends EllipsizedTextBaseBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because the only view is the root, found through its tag and not through an id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending from construction until its
     * first executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    public EllipsizedTextBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 1: only the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EllipsizedTextBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local observable field count is 0, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.EllipsizedTextView) bindings[0]
            );
        // Clears the mapping tag on the root, which is also the only view.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; executeBindings just resets it.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, so the scheduling call is not made
        // while holding this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial -1 and 0x1 report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id as set while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
