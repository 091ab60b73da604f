/*
 * Maps the line chart section layout into the fields of ChartSectionLayoutBinding. The root and
 * five views found by id are cast and passed up in the base constructor's order. With nothing to
 * bind, the dirty flag only tracks whether a pass is due. invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it, all under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Layout with no bound variables; views are reached only through fields mapped by id.
 */
public class ChartSectionLayoutBindingImpl extends ChartSectionLayoutBinding {
  /**
   * No included layouts, so only the root and the ids below are resolved.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.lineChartCard, 1);
    sViewsWithIds.put(R.id.lineChartTitle, 2);
    sViewsWithIds.put(R.id.lineChart, 3);
    sViewsWithIds.put(R.id.legendsLineChartRecyclerView, 4);
    sViewsWithIds.put(R.id.errorMessageView, 5);
  }

  // bit set of properties awaiting a rebind
  private long mDirtyFlags = -1L;

  /**
   * Six slots: the root at 0 plus five id-mapped views at 1 to 5.
   */
  public ChartSectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChartSectionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's order, not slot order: root, error text, legend
    // list, chart, card, then title.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.github.mikephil.charting.charts.LineChart) bindings[3]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        );

    // chartContainer is the root from slot 0; its tag is cleared now that mapping has found it.
    this.chartContainer.setTag(null);
    setRootTag(root);
    // Schedules a first pass, which resets the flag and touches no view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the "all" bit exists; setting it lets hasPendingBindings report a pass is due.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock the writers use, so the answer reflects the latest invalidate
        // or pass.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable as accepted even though none is stored.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields, so nothing outside can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate; clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
