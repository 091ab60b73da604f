/*
 * Maps a chart section layout into the ChartSectionLayoutBinding fields, using six slots with the
 * root at 0. The mapped views are a line chart card, title, chart, legend list and error text.
 * Nothing is bound by expression, so the only state is a dirty flag guarded by the object lock.
 * invalidateAll sets it to 0x1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The views go to the base class, and no variable is kept here.
 */
public class ChartSectionLayoutBindingSw540dpImpl extends ChartSectionLayoutBinding {
  /**
   * No included layouts, so mapBindings resolves only the root and the ids below.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root container; slots 1 to 5 are views looked up by id.
    sViewsWithIds.put(R.id.lineChartCard, 1);
    sViewsWithIds.put(R.id.lineChartTitle, 2);
    sViewsWithIds.put(R.id.lineChart, 3);
    sViewsWithIds.put(R.id.legendsLineChartRecyclerView, 4);
    sViewsWithIds.put(R.id.errorMessageView, 5);
  }

  /**
   * Starts at -1 so every bit counts as pending before the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ChartSectionLayoutBindingSw540dpImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ChartSectionLayoutBindingSw540dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Base constructor order is root, error text, legend list, chart, card, then title, which
      // differs from slot order.
      super(bindingComponent, root, 0, (LinearLayout) bindings[0]
      , (TextView) bindings[5]
      , (RecyclerView) bindings[4]
      , (LineChart) bindings[3]
      , (MaterialCardView) bindings[1]
      , (TextView) bindings[2]
      );
    // Clears the root's tag now that mapping has found it.
    this.chartContainer.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules a first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR, so the all-ones start value becomes 0x1.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the lock, so the read matches the latest write from invalidateAll or
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * No variables exist here, yet every id is reported as set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this never asks for a rebind.
    return false;
  }

  /**
   * Only clears the pending state; the chart views are filled in elsewhere, not through binding.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
