/*
 * Maps the five views of a row and exposes them through the base class, with nothing to bind. The
 * dirty field only records whether a pass is due. invalidateAll sets it, executeBindings clears it
 * without touching any view, and setVariable accepts no id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_category_item: slot 0 is the root, 1 btnInstall, 2 the action button, 3 productName, 4 the title. The layout has no binding expressions.
 */
public class ButtonRowBindingImpl extends ButtonRowBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray idIndexMap = null;

  /**
   * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
   */
  private long dirtyFlags = -1L;

  public ButtonRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots with no ids or includes, so every view is found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, idIndexMap));
  }

  private ButtonRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.Button) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is rejected, so the generic setter never changes anything here.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass: with no expressions, there is nothing to write to the
    // views.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
