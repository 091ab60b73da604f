/*
 * Binds a push routing screen made of a root FrameLayout, a progress view and an included
 * toolbar_simple layout, and keeps that included binding in step with this one. The included
 * binding is observed as local field 0, and its whole-object changes set flag 0x1. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to it, so the toolbar
 * rebinds, reports pending work and gets the same lifecycle owner as its parent.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.blackberry.R;

public class PushRouterBinding
        extends ProgressContainerBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

  private static final android.util.SparseIntArray viewIndexes;

  static {
      includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
      // The include sits under slot 0, the root, and its binding fills slot 1 of the array,
      // inflated from toolbar_simple.
      includedLayouts.setIncludes(0,
    new String[] {"toolbar_simple"},
    new int[] {1},
    new int[] { R.layout.toolbar_simple});
      viewIndexes = new android.util.SparseIntArray();
    viewIndexes.put(R.id.push_notif_router_progress_view, 2);
  }

  public PushRouterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 3 slots: root, included toolbar binding and progress view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
  }
  private PushRouterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because the included binding is observed as a local field, which
    // onFieldChange receives as id 0.
    super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.zennetec.nowviews.ProgressView) bindings[2]
            , (ToolbarSimpleBinding) bindings[1]
            );
    this.container.setTag(null);
    // Makes this binding the container of the included one, so the child's rebind requests are
    // routed through this binding.
    setContainedBinding(shadowView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x2 marks a full rebind; the included binding is invalidated as well, so both redraw
      // together.
      mDirtyFlags = 0x2L;
    }
    shadowView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar also counts as pending for this binding.
    if (shadowView.hasPendingBindings()) {
      return true;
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
    switch (localFieldId) {
      case 0 :
        return onChangeProgressState((ToolbarSimpleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressState(ToolbarSimpleBinding ProgressState, int fieldId) {
    // fieldId 0 is the data binding id for a whole-object change; any other field of the toolbar
    // binding returns false and sets nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending pass right after this binding's flags are cleared.
    executeBindingsOn(shadowView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progressState
      flag 1 (0x2L): null
    null
  flag mapping end*/
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

      super.setLifecycleOwner(lifecycleOwner);


      // Passing the owner on lets expressions in the included toolbar observe LiveData with the
      // same lifecycle.
      shadowView.setLifecycleOwner(lifecycleOwner);

  }
}
