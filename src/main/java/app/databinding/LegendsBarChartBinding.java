/*
 * Binds a row layout that holds a card with a title, a bar chart, a legend list and an error
 * message view. Views are found once through a fixed ID-to-slot table. The class holds no
 * variables, so a rebind only clears its single dirty flag.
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

/**
 * Bar chart layout definitions
 */
public class LegendsBarChartBinding extends RowChartBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. The constructor reads
     * slots 1 to 5 by these numbers, so changing one here means changing the matching cast below.
     */
    private static final SparseIntArray sparseIndexes = new SparseIntArray();
    static {
        sparseIndexes.put(R.id.barChartCard, 1);
        sparseIndexes.put(R.id.barChartTitle, 2);
        sparseIndexes.put(R.id.barChart, 3);
        sparseIndexes.put(R.id.legendsBarChartRecyclerView, 4);
        sparseIndexes.put(R.id.errorMessageView, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs; executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public LegendsBarChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root LinearLayout plus the five IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIndexes));
    }
    private LegendsBarChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BarChart) bindings[3]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        // Runs after super, so the inherited container field is already set.
        this.container.setTag(null);

        // setRootTag ties this binding to root so that it can be looked up from the view later.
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


    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag under the lock; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
