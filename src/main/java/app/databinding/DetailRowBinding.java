/*
 * A data-binding class for a detail row layout: it locates seven view slots in the inflated
 * hierarchy and passes them to the superclass constructor. It declares no bindable variables and
 * observes no fields. Its dirty-flag cycle therefore only schedules a rebind at construction, and
 * the rebind clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solmetro.gd.R;

public class DetailRowBinding extends ChartHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The map assigns each resource id a slot in the bindings array, numbered 1 to 6; slot 0
        // is the layout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.value, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.empty_value_placholder, 3);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.description1, 5);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.navigationArrow, 6);
    }

    public DetailRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at index 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DetailRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers from the static map. For example, bindings[5] is
        // the view registered under description1, and bindings[0] is the root.
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        // mapBindings found this view through its tag, and clearing the tag leaves it free once
        // the view is bound. setRootTag then stores this binding on the root so it can be looked
        // up from the view later.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in the mapping below, so this marks the whole binding
                // dirty.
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
        // No variable is stored, and every id is reported as set.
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
            // Clearing the flags is all a rebind does here, because there are no values to push
            // into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
