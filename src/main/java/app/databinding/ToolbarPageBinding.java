/*
 * Concrete binding for a page whose coordinator root holds a loading container, a content frame
 * and an included flat white toolbar. The toolbar has its own nested binding, and invalidation,
 * pending-binding checks, the lifecycle owner and executeBindings are all forwarded to it. A
 * change in the toolbar sets this binding's 0x1 dirty bit so the page rebinds. Construction maps
 * the views into four slots, registers the toolbar as a contained binding and invalidates
 * everything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToolbarPageBinding extends ToolbarPageBindingBase {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

  private static final android.util.SparseIntArray VIEW_IDS;

  static {
    INCLUDES =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(
                    4);
    // Slot 1, the LinearLayout, contains the toolbar_flat_white include, whose binding is placed
    // in slot 2.
    INCLUDES.setIncludes(
            1,
            new String[]{"toolbar_flat_white"},
            new int[]{2},
            new int[]{
                    com.zennetec.requestor.mam.blackberry.R.layout
                            .toolbar_flat_white
            });
    VIEW_IDS = new android.util.SparseIntArray();
    // The content container has no binding tag, so it is found by id and placed in slot 3.
    VIEW_IDS.put(com.solmetro.gd.R.id.container, 3);
  }

  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout
          mboundView0;

  public ToolbarPageBinding(
          @NonNull androidx.databinding.DataBindingComponent bindingComponent,
          @NonNull View root) {
    this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                    bindingComponent, root, 4, INCLUDES, VIEW_IDS)
    );
  }


  private ToolbarPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for watching the included toolbar, which
    // onFieldChange relies on.
    super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (app.databinding.ToolbarFlatWhiteBinding) bindings[2]
    );
  
    this.loadingContainer.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar as a child binding so its changes reach onFieldChange and its bindings
    // run together with this one's.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included toolbar counts as pending here, even when this binding's own
    // flags are clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((app.databinding.ToolbarFlatWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(app.databinding.ToolbarFlatWhiteBinding Toolbar, int fieldId) {
    switch (fieldId) {
      // 0 stands for any property of the included toolbar
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // No expressions are bound at this level, so running the toolbar's bindings is all that
    // remains after the flags are cleared.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
