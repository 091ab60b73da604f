/*
 * Binds a workflow cell layout that has no variables and no includes, so binding only maps views
 * and clears one dirty bit. The constructor maps five slots, passes the views to the parent class
 * and marks everything dirty. executeBindings then resets the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class CellWorkflowBinding extends OfflineCornerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These ids map to slots 1–4. Slot 0 is the root frame, which is found without an id
        // entry.
        viewIds.put(R.id.cornerOfflineCloud, 1);
        viewIds.put(R.id.text_cell_constraint_layout, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.workflow_container, 4);
    }

    /**
     * Only bit 0x1 is used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CellWorkflowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private CellWorkflowBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange has no case to
        // match.
        super(bindingComponent, root, 0
                , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.container.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id without storing anything, because the layout declares no
            // variables.
            boolean variableSet = true;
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
            // Clearing the flag is the whole pass. Afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
