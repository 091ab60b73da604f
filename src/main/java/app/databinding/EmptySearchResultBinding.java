/*
 * Binds a fixed empty-search layout that has no variables. The root ConstraintLayout sits in slot
 * 0, and the image_error text view is looked up by id into slot 1. Bind passes only clear the
 * dirty flag, since nothing is pushed into the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class EmptySearchResultBinding extends TitleLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    includes = null;
    idIndexMap = new android.util.SparseIntArray();
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.image_error, 1);
  }
  private long dirtyFlags = -1L;
  public EmptySearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, idIndexMap));
  }
  private EmptySearchResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the root's binding tag after mapping.
    this.layout.setTag(null);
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns true for every variable id and stores nothing.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, and it makes hasPendingBindings report false
      // afterwards.
      dirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
