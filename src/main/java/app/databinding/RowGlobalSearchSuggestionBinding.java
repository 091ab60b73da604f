/*
 * Attaches a suggestion row's four views to the IconRowBinding fields without any data variables.
 * With no id table, the constructor finds every view by binding tag. It then clears each tag,
 * stores the binding on the root and invalidates. After that, the dirty field only records whether
 * a pass is due.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_global_search_suggestion: slot 0 is the container, 1 the leading icon, 2 the title, 3 the trailing icon. The layout has no binding expressions.
 */
public class RowGlobalSearchSuggestionBinding extends IconRowBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray idIndexMap = null;

  private long dirtyFlags = -1L;

  public RowGlobalSearchSuggestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idIndexMap));
  }

  private RowGlobalSearchSuggestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings true, and 0x1 is the only bit because nothing
      // else can become dirty.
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
    // Every id is rejected, so a caller that tries to set a variable learns this row has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; no view is written.
      dirtyFlags = 0;
    }
  }
}
