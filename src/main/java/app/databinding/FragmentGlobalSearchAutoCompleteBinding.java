/*
 * Binds a layout whose root view is itself the RecyclerView, with no included layouts, no views
 * found by id and no variables. Dirty state is a single bit that invalidateAll sets and
 * executeBindings clears. The only effect of binding is therefore to mark this binding as up to
 * date.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentGlobalSearchAutoCompleteBinding extends FragmentGlobalSearchAutoCompleteBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    private long mDirtyFlags = -1L;

    public FragmentGlobalSearchAutoCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With null includes and viewIds, mapBindings fills a single slot, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    private FragmentGlobalSearchAutoCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are watched, so nothing is observed and onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the next executeBindings.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
