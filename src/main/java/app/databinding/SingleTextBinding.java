/*
 * Binds a layout whose root is a single text view with no data expressions. The constructor maps
 * that one view, clears its tag, attaches the binding and requests a first pass. After that,
 * executeBindings only resets the pending flag. setVariable accepts any id and keeps nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public class SingleTextBinding extends BaseSingleTextBinding {

    //region Bindings
    //--------------------------------------------------------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    /**
     * All bits stay set until the constructor's invalidateAll sets the value to 1.
     */
    private long dirtyFlags = -1;
    //endregion

    //region Constructors
    //--------------------------------------------------------------------------------------------
    public SingleTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {

        // One slot: the root text view at index 0.
        this(component, root, ViewDataBinding.mapBindings(component,
                root, 1, includedLayouts, viewIdMap));
    }

    private SingleTextBinding(DataBindingComponent component, View root, Object[] items) {
        // A local field count of 0 means no observables are registered.
        super(component,
                root,
                0,
                (TextView)items[0]);

        this.textView.setTag(null);
        setRootTag(root);
        // invalidate all for the initial load
        invalidateAll();
    }
    //endregion

    //region Observables
    //--------------------------------------------------------------------------------------------
    @Override
    protected boolean onFieldChange(int i, Object object, int variableId) {
        // Always false: with no registered fields, no change can require a rebind.
        return false;
    }
    //endregion

    //region Binding
    //--------------------------------------------------------------------------------------------
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock shared with hasPendingBindings and invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports work until the next executeBindings.
            dirtyFlags = 1;
        }

        requestRebind();
    }
    //endregion

    //region Util
    //--------------------------------------------------------------------------------------------
    @Override
    public boolean setVariable(int variableId, Object o) {
        // Returns true for every id without storing the value, so callers see any variable as
        // accepted.
        return true;
    }
    //endregion
}
