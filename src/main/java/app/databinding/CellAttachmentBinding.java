/*
 * Wires the attachment list layout into the RecyclerListBinding fields. The constructor maps five
 * slots, hands the list, empty layout, empty text and progress view to the base class, and keeps
 * the root itself. The dirty flag only records that a pass is due: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

/**
 * Binds the attachment list screen. The list, empty state and progress views are wired by id and
 * carry no expressions, so rebinding changes nothing.
 */
public class CellAttachmentBinding extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // No included layouts, so mapBindings resolves only the root and the ids below.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slots 1 to 4 are found by view id; slot 0 is the root, found by its tag.
        viewIds.put(R.id.rv_form, 1);
        viewIds.put(R.id.empty_layout, 2);
        viewIds.put(R.id.tv_Empty, 3);
        viewIds.put(R.id.progress_bar, 4);
    }
    /**
     * The root container is kept here rather than in the base class; its tag is cleared after
     * mapping.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CellAttachmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private CellAttachmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: empty layout, progress,
        // list, then empty text.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ProgressView) bindings[4]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set; any nonzero value makes hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 is accepted so setVariable reports success for the cell, but setCell
        // stores nothing.
        if (8 == variableId) {
            setCell((AttachmentCell) variable);
        } else {
            // Any other id reports false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The cell is ignored, so list content must be driven through the exposed views, not through
     * this binding.
     */
    public void setCell(@Nullable AttachmentCell Cell) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty state so hasPendingBindings returns false after a pass; no view is
        // updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
