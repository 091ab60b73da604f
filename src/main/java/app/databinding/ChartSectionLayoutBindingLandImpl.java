/*
 * Maps the same six-slot chart section layout as the other ChartSectionLayoutBinding
 * implementations and passes the views to the base class in its order. A single dirty bit tracks
 * whether a pass is due, and every method that touches it locks on the binding. The flag field is
 * declared at the end of the class but, like any field initializer, it is set to all ones before
 * the constructor body calls invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * A line chart card whose views are set in code; the layout has no bound expressions.
 */
public class ChartSectionLayoutBindingLandImpl extends ChartSectionLayoutBinding  {

    /**
     * No included layouts, so only the root and the ids below are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineChartCard, 1);
        sViewsWithIds.put(R.id.lineChartTitle, 2);
        sViewsWithIds.put(R.id.lineChart, 3);
        sViewsWithIds.put(R.id.legendsLineChartRecyclerView, 4);
        sViewsWithIds.put(R.id.errorMessageView, 5);
    }

    public ChartSectionLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus the five static ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChartSectionLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base constructor order: root, error text, legend list, chart, card, then title, which
        // differs from slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        // chartContainer is the slot-0 root; its tag is cleared once mapping is done.
        this.chartContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returning from inside the synchronized block still releases the lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; any nonzero value means a pass is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variables exist, yet every id reports true, so setVariable never refuses one.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass touches no view; it only resets the flag, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
