/*
 * Wires a landscape donut-chart card row to its base binding class without any data expressions.
 * The public constructor walks the inflated hierarchy once and fills seven slots with the help of
 * the id table. The private constructor then casts each slot to the view type the base constructor
 * expects. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag field under
 * the object's lock: invalidation sets it and a pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * This layout has no bound variables; it only maps its seven views for the base class, so
 * executeBindings has nothing to push.
 */
public class RowChartDountLandBinding extends BaseDonutChartBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only the id table helps locate views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids are mapped to the binding slots passed to the super constructor; a changed slot
        // number must also change the cast order there.
        sViewsWithIds.put(R.id.dountChartCard, 1);
        sViewsWithIds.put(R.id.dountChartTitle, 2);
        sViewsWithIds.put(R.id.dountChartLinearLayout, 3);
        sViewsWithIds.put(R.id.dountChart, 4);
        sViewsWithIds.put(R.id.legendsDonutRecyclerView, 5);
        sViewsWithIds.put(R.id.errorMessageView, 6);
    }

    public RowChartDountLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, one more than the six ids in the table, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowChartDountLandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (com.github.mikephil.charting.charts.PieChart) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (LinearLayout) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Only the root is untagged here; the other views are found by id, not by binding tag.
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. Any nonzero value keeps
                // hasPendingBindings true until the next executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id even though nothing is stored, so a caller cannot use the result
        // to tell whether a variable exists.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags so hasPendingBindings becomes false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
