/*
 * Data-binding class for a layout made of a horizontal scroll view that holds a chip group. The
 * layout has no bound variables or expressions, so a rebind only clears the dirty flag. The
 * constructor maps the layout into a two-slot view array, passes the chip group to the base class,
 * and marks everything dirty so a first rebind is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binding for a horizontally scrolling filter chip group.
 */
public class FilterChipsBinding extends ChartCategoryFilterBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // The chip group has no binding expression, so it is found by id and placed in slot 1. Slot 0
    // is the tagged root scroll view.
    viewIdMap.put(R.id.filters_chip_group, 1);
  }
  // views
  private final HorizontalScrollView filtersScrollView;

  /**
   * Every bit starts set, so the binding counts as pending even before invalidateAll runs in the
   * constructor.
   */
  private long dirtyFlags = -1L;
  public FilterChipsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }
  private FilterChipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ChipGroup) bindings[1]
        );
    this.filtersScrollView = (HorizontalScrollView) bindings[0];
    this.filtersScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this layout uses, and it stands for "rebind everything".
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // The flags are read and cleared under the same lock that invalidateAll uses. There are no
        // views to update afterwards, so clearing them is the whole rebind.
        this.dirtyFlags = 0;
    }
  }
}
