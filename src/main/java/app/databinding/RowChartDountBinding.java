/*
 * Binds a card row showing a PieChart with its title, legend list and error message, handing the
 * views found by the layout lookup to BaseDonutChartBinding. The layout declares no variables, so
 * executeBindings only clears the dirty flag and invalidateAll only schedules that empty pass.
 * onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class RowChartDountBinding extends BaseDonutChartBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIdIndex = new SparseIntArray();
    /**
     * Every bit starts set, so a bind counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 6 of the bindings array come from these ids; slot 0 is the root LinearLayout.
        sparseIdIndex.put(R.id.dountChartCard, 1);
        sparseIdIndex.put(R.id.dountChartTitle, 2);
        sparseIdIndex.put(R.id.dountChartLinearLayout, 3);
        sparseIdIndex.put(R.id.dountChart, 4);
        sparseIdIndex.put(R.id.legendsDonutRecyclerView, 5);
        sparseIdIndex.put(R.id.errorMessageView, 6);
    }

    public RowChartDountBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, sparseIdIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    private RowChartDountBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the error view in slot
        // 6 is passed before the legend list in slot 5.
        super(bindingComponent, root0, 0
            , (LinearLayout) bindings[0]
            , (PieChart) bindings[4]
            , (MaterialCardView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[5]
            );
        // The root's lookup tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
