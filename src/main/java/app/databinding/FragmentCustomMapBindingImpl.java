/*
 * Concrete binding for a layout with one fragment container and no variables. The constructor maps
 * a single view slot, clears its tag, tags the root and schedules a pass. executeBindings has no
 * expressions to evaluate and only clears the dirty flag. As a result hasPendingBindings reports
 * work from construction until that first pass, and again after each invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only view is the fragment container at slot 0; it has no variables or
 * binding expressions.
 */
public class FragmentCustomMapBindingImpl extends FragmentCustomMapBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so no id-to-slot map is needed.
        sViewsWithIds = null;
    }

    public FragmentCustomMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the FragmentContainerView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * Zero observed fields are passed, so nothing is ever registered for changes and onFieldChange
     * has no slot to serve.
     */
    private FragmentCustomMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[0]
            );
        // Clears the tag mapBindings used to find the container, leaving the tag free for other
        // use.
        this.fragmentContainer.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which clears it again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, then false until invalidateAll sets
     * the bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts nothing yet reports every variable as set, so callers never see a variable
        // rejected here.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, so no change callback can trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag only stops hasPendingBindings from
            // reporting work.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
