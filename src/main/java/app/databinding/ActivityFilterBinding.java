/*
 * Has no variables and no local fields, so setVariable and onFieldChange always return false and
 * executeBindings only clears the dirty bits. The FrameLayout in slot 1 is found through the
 * container id and handed to the superclass. Slot 0 is the root, whose tag is cleared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_filter. The layout has no binding expressions; the container is found by id.
 */
public class ActivityFilterBinding extends BaseFrameBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    idIndexMap = new android.util.SparseIntArray();
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.container, 1);
  }

  /**
   * -1 makes hasPendingBindings true from construction; invalidateAll then replaces it with 0x1
   * until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  public ActivityFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, idIndexMap));
  }

  private ActivityFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits under the lock is all a pass does; afterwards hasPendingBindings returns
    // false until invalidateAll runs again.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
