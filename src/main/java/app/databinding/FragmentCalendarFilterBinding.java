/*
 * Binds the calendar filter screen layout, which has no variables. Seven views are collected and
 * handed to the base class: the root through its binding tag and the other six by id. A bind pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentCalendarFilterBinding extends FragmentCalendarFilterBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    includes = null;
    idIndexMap = new android.util.SparseIntArray();
    // Slot numbers index the array that mapBindings returns. Slot 0 belongs to the tagged root, so
    // the id lookups start at 1.
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.topBarLayout, 1);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.reset, 2);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.filtersLabel, 3);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.itemCountTextView, 4);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.done, 5);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.recyclerView, 6);
  }
  private long dirtyFlags = -1L;
  public FragmentCalendarFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 is the size of the bindings array, one slot for each mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, idIndexMap));
  }
  private FragmentCalendarFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. Done (slot 5) comes first and
    // the top bar layout (slot 1) comes last, so slot indices and casts must be changed together.
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit, and it means a full rebind.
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
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Reports every id as set, since there are no variables to store.
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
