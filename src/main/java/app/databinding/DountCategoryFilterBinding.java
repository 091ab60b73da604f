/*
 * Looks up a CustomScrollView root and the ChipGroup inside it, then hands both to
 * ChartSettingsModel. There are no variables to bind, so the dirty flag only records whether a
 * bind is pending, moving between invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.ui.core.views.CustomScrollView;
import com.zennetec.requestor.mam.blackberry.R;

public class DountCategoryFilterBinding extends ChartSettingsModel {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the chip group's id to slot 1 of the bindings array; slot 0 is always the root.
     */
    private static final SparseIntArray sparseIdIndex = new SparseIntArray();
    /**
     * Every bit starts set, so hasPendingBindings reports true until the first executeBindings
     * runs.
     */
    private long dirtyFlags = -1L;

    static {
        sparseIdIndex.put(R.id.dount_filters_chip_group, 1);
    }

    public DountCategoryFilterBinding(DataBindingComponent bindingComponent, View view) {
        // Asks for a two-slot array: slot 0 receives the root scroll view and slot 1 the chip
        // group found through the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, sparseIdIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    private DountCategoryFilterBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            , (ChipGroup) bindings[1]
            , (CustomScrollView) bindings[0]
            );
        this.scrollView.setTag("dount_filter_categories_scroll_view");
        setRootTag(root0);
        // Sets the flag to 1 and schedules the first bind once the views are in place.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
