/*
 * Binds a layout made of a single text view, passed to TextLabelBinding as label. The class takes
 * no variables and sets no view values: setVariable accepts any id and stores nothing, and
 * executeBindings only clears the dirty flags, so a rebind never changes the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleOnlyBinding extends TextLabelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit set of properties awaiting a rebind
  private long mDirtyFlags = -1L;

  public TitleOnlyBinding(DataBindingComponent bindingComponent, View root) {
    // One binding slot, with no views looked up by id, so the label is found through its tag at
    // slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TitleOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[0]
        );

    this.label.setTag(null);

    setRootTag(root);
    // Sets the one dirty bit so hasPendingBindings reports true until the first executeBindings
    // pass clears it.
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Returns true whatever id is given, although no value is kept.
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no bound values, clearing the flags is the whole pass, and afterwards
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
