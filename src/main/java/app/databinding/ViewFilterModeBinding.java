/*
 * Binds a layout that has several top-level views and no variables, holding an intersection button
 * and a union button. Both buttons are found through their binding tags rather than by id, since
 * viewIds is null. executeBindings only clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewFilterModeBinding extends FilterModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    private long mDirtyFlags = -1L;

    public ViewFilterModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Maps across every root view into two slots, one per button.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, includes, viewIds));
    }

    private ViewFilterModeBinding(DataBindingComponent bindingComponent, View[] roots,
                                  Object[] bindings) {
        // roots[0] serves as the binding's root view for the parent class.
        super(bindingComponent, roots[0], 0
                , (android.widget.ImageView) bindings[0]
                , (android.widget.ImageView) bindings[1]
        );
        this.intersectionButton.setTag(null);
        this.unionButton.setTag(null);
        // Tags every root view, not only the first, so each of them maps back to this binding.
        setRootTag(roots);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }
}
