/*
 * Binds a bar-chart card layout that has no data variables. The constructor maps the view tree
 * into six slots and hands the chart, card, title, error text, legend list and root layout to the
 * parent constructor. One dirty bit is used: invalidateAll sets it, the scheduled rebind clears it
 * in executeBindings, and hasPendingBindings reports whether that clear has happened yet.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class BarChartCardBinding extends RowChartBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slot numbers for mapBindings. Slot 0, the root layout, is not listed here;
     * it is found through its layout tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.barChartCard, 1);
        sViewsWithIds.put(R.id.barChartTitle, 2);
        sViewsWithIds.put(R.id.barChart, 3);
        sViewsWithIds.put(R.id.legendsBarChartRecyclerView, 4);
        sViewsWithIds.put(R.id.errorMessageView, 5);
    }

    /**
     * Starts with every bit set, so the object counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public BarChartCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BarChartCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tag left on the root container now that mapBindings has used it.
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
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }

}
