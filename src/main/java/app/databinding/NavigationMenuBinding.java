/*
 * Binds the navigation drawer layout, which embeds a simple toolbar layout, and forwards one
 * ColorScheme view model into that toolbar binding. Setting the view model marks a dirty bit and
 * requests a rebind. executeBindings then pushes the value down to the toolbar and runs the
 * toolbar's own pending bindings. Invalidation, pending checks and the lifecycle owner all
 * propagate to the toolbar binding, which is observed as local field 0 so that its changes reach
 * onToolbarChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public class NavigationMenuBinding extends NavDrawerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits are 0x1 for a toolbar change, 0x2 for a new view model and 0x4 for a full rebind;
   * starting with all bits set keeps the binding pending until the first pass.
   */
  private long mDirtyFlags = -1L;

  public NavigationMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, filled from the include table and the id table in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private NavigationMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // 1 is the count of observed fields, only the toolbarInclude.
    super(bindingComponent, root, 1
        , (BannerMessageView) bindings[4]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[1]
        , (ScrollView) bindings[3]
        , (NavigationView) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (ToolbarSimpleBinding) bindings[2]
        );
    this.drawerContent.setTag(null);
    this.navigationView.setTag(null);
    // Makes this binding the toolbar binding's container, so rebind requests from the toolbar are
    // routed through this binding.
    setContainedBinding(this.toolbarInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is the full-rebind bit; mask 0x6 in executeBindings covers it, so the first pass
        // passes viewModel to the toolbarInclude.
        mDirtyFlags = 4L;
    }
    // Also invalidates the toolbar, so its own views rebind in the same pass and not only the
    // value handed to it.
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the embedded toolbar counts as pending here too, because executeBindings
    // runs it.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (124 == variableId) {
        setViewModel((ColorScheme) variable);
    }
    else {
        // Any other variable id leaves all state untouched and returns false.
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ColorScheme viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Example: with flags at 0 this gives 0x2, and 0x2 & 0x6 is nonzero, so the next pass
        // hands the new value to the toolbar.
        mDirtyFlags |= 0x2L;
    }
    // Uses the same id that setVariable dispatches to this setter.
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the toolbar binding observes with the same owner as this one.
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
    }
    return false;
  }

  private boolean onToolbarChanged(ToolbarSimpleBinding Object, int fieldId) {
    // Only field id 0 marks this binding dirty; any other field id returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x1 lies outside the 0x6 mask, so it does not re-send the view model; it only
          // makes hasPendingBindings true so that a pass runs.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorScheme viewModel = this.viewModel;
    if ((dirtyFlags & 0x6L) != 0) {
        this.toolbarInclude.setViewModel(viewModel);
    }
    // Runs after the value is set, so the toolbar renders the new view model within the same pass.
    executeBindingsOn(toolbarInclude);
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Inside slot 1, the drawer content layout, the toolbar_simple include is bound into slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"toolbar_simple"},
        new int[] {2},
        new int[] {R.layout.toolbar_simple});
    sViewsWithIds = new SparseIntArray();
    // The remaining views that carry ids take slots 3 to 7; slot 0 is the navigation view root.
    sViewsWithIds.put(R.id.navigation_menu_scroll_view, 3);
    sViewsWithIds.put(R.id.bannerMessageView, 4);
    sViewsWithIds.put(R.id.privacy_policy, 5);
    sViewsWithIds.put(R.id.open_source, 6);
    sViewsWithIds.put(R.id.end_user_license_agreement, 7);
  }
}
