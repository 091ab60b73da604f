/*
 * Binds a layout whose root is an EllipsizedTextView exposed as ellipsizedText, with no variables,
 * no observed fields and no id map. Construction maps the root into a one-slot array, clears its
 * tag, tags the root with this binding and invalidates it. The first executeBindings pass
 * therefore only resets the dirty flags to zero.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a single ellipsized text view with no variables; rebinding only clears the flags.
 */
public class EllipsizedTextBindingImpl extends EllipsizedTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public EllipsizedTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view, which is also the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EllipsizedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.EllipsizedTextView) bindings[0]
            );
        // ellipsizedText is the root itself, so its mapping tag is cleared first and setRootTag
        // then tags it with this binding.
        this.ellipsizedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Always returns true, even for ids this binding does not have.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so a pass only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All 64 bits set, so the binding is pending from construction until a pass clears it;
     * invalidateAll narrows it to 0x1 before that.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
