/*
 * Concrete segment binding. The public constructor maps one view, and the private one casts slot 0
 * to the FrameLayout, links the root and schedules a pass. The dirty flag only tracks whether that
 * empty first pass has run.
 */
package app.databinding;

import android.view.View;

/**
 * Has no variables and no expressions; it only wraps the single FrameLayout root.
 */
public class ItemSegmentLayoutBindingImpl extends ItemSegmentLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, and the first
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    public ItemSegmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 sizes the bindings array to the single root view; with no ids and no includes,
        // slot 0 is the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }

    private ItemSegmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first pass so hasPendingBindings turns false once it runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and no pass reads it. executeBindings just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id, even though nothing is stored, so callers never see a variable
     * rejected.
     */
    @Override
    public boolean setVariable(int variableId, java.lang.Object variable) {
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
}
