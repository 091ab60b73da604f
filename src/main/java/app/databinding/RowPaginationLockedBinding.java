/*
 * Binding for a two-slot row with no variables. The constructor maps the root and the icon, passes
 * the icon to the superclass, clears both views' binding tags and schedules one pass. Each pass
 * only zeroes the dirty flags, and setVariable returns false for every id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_pagination_locked. The layout has no binding expressions; slot 1 is the icon.
 */
public class RowPaginationLockedBinding extends ImageOnlyBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray idIndexMap = null;

  private long dirtyFlags = -1L;

  public RowPaginationLockedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // There are two slots, 0 for the root and 1 for the icon. Both are found by tag because the id
    // map is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, idIndexMap));
  }

  private RowPaginationLockedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is the only bit ever set. executeBindings clears it without touching any view.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports true from construction until the first pass has run.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
