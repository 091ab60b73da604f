/*
 * Binds a layout made only of a root FrameLayout with no variables. The frame goes to the base
 * class, and bind passes merely clear the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentDocumentDummyBinding extends FrameContainerBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    includes = null;
    // With a null map no view is looked up by id; the single slot is the root, found by its tag.
    idIndexMap = null;
  }
  private long dirtyFlags = -1L;
  public FragmentDocumentDummyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot, holding the root frame.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, idIndexMap));
  }
  private FragmentDocumentDummyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    // Clears the frame's binding tag after mapping.
    this.frame.setTag(null);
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
      boolean variableSet = true;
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
