/*
 * Maps the views of a landscape bar-chart row onto the RowChartBarBinding fields and binds no
 * data. The root LinearLayout fills slot 0 and five more views are found by id. After that, the
 * binding only tracks one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class RowChartBarLandBinding extends RowChartBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers match the constructor's casts: 1 is the card, 2 the chart title, 3 the
        // chart, 4 the legend RecyclerView and 5 the error message view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barChartCard, 1);
        sViewsWithIds.put(R.id.barChartTitle, 2);
        sViewsWithIds.put(R.id.barChart, 3);
        sViewsWithIds.put(R.id.legendsBarChartRecyclerView, 4);
        sViewsWithIds.put(R.id.errorMessageView, 5);
    }

    private long mDirtyFlags = -1L;


    public RowChartBarLandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowChartBarLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not the slot order, so each slot
        // has to be paired with the parameter of the matching type.
        super(bindingComponent, root, 0
            , (BarChart) bindings[3]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1, so the first pass runs and hasPendingBindings is true until
        // then.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields no observable is registered, so there is never a field change to
        // handle.
        return false;
    }
}
