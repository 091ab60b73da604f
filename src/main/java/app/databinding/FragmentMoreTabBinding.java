/*
 * Concrete binding for a banner, a list and a message text, whose constructor takes four slots
 * from mapBindings with no id table and passes slots 1 to 3 to the BannerListBinding superclass.
 * setScreenViewModel stores the scheme, sets bit 0x1 and requests a rebind, while executeBindings
 * only clears the flags and writes no view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_more_tab: slot 1 is the banner, 2 the list, 3 the message. The layout binds no expression to the screen view model.
 */
public class FragmentMoreTabBinding extends BannerListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final android.util.SparseIntArray idIndexMap = null;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public FragmentMoreTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idIndexMap));
  }

  private FragmentMoreTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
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
      dirtyFlags = 0x2L;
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
    // No variable id is accepted, so every call returns false and stores nothing.
    return false;
  }

  @Override
  public void setScreenViewModel(app.theme.ColorScheme screenViewModel) {
    this.screenViewModel = screenViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until a setter or invalidateAll runs again.
      dirtyFlags = 0;
    }
  }
}
