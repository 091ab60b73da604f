/*
 * Binds the geolocation settings screen to a ColorScheme, which themes the enable switch and is
 * passed on to an included simple toolbar. The public constructor maps the inflated view tree into
 * an 11-slot array using the static include and id tables. It hands those slots to the superclass
 * and then marks everything dirty. Setters and the toolbar's change callback OR bits into
 * mDirtyFlags under the instance lock. executeBindings takes a snapshot of those bits, clears
 * them, and reapplies the theme only when a relevant bit is set. It then always lets the toolbar
 * run its own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

public class ActivityGeolocationSettingsBinding extends FormBindingBase {
  /**
   * Slot 0, the root, hosts one include: the toolbar_simple layout, whose binding is placed in
   * slot 2.
   */
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    // The 11 must equal the size passed to mapBindings; only indexes 0 to 10 exist in the array
    // that the private constructor reads.
    includedLayouts = new IncludedLayouts(11);
    includedLayouts.setIncludes(0, 
        new String[] {"toolbar_simple"},
        new int[] {2},
        new int[] {R.layout.toolbar_simple});
    // Maps view ids to fixed slots 3 to 10. Slot 0 (the root container), slot 1 (the switch) and
    // slot 2 (the include) are not listed here.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.offline_indicator_view, 3);
    viewIdMap.put(R.id.activity_geolocation_constraint_layout, 4);
    viewIdMap.put(R.id.gelocation_tracking_text_view, 5);
    viewIdMap.put(R.id.geolocationPermissionButton, 6);
    viewIdMap.put(R.id.divider, 7);
    viewIdMap.put(R.id.geolocationTrackForSettings, 8);
    viewIdMap.put(R.id.track_for_text_view, 9);
    viewIdMap.put(R.id.geolocationTrackForSpinner, 10);
  }

  public ActivityGeolocationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }
  private ActivityGeolocationSettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: one observed field, the toolbar, reported to onFieldChange
    // as local field 0. Each cast reads a fixed slot, so changing a slot number can throw
    // ClassCastException. Swapping the two TextView slots 5 and 9 would compile and silently wire
    // the wrong views.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (View) bindings[7]
        , (TextView) bindings[5]
        , (SwitchCompat) bindings[1]
        , (Button) bindings[6]
        , (ConstraintLayout) bindings[8]
        , (Spinner) bindings[10]
        , (BannerMessageView) bindings[3]
        , (ToolbarSimpleBinding) bindings[2]
        , (TextView) bindings[9]
        );
    // Only the two views reached without an id entry, slots 0 and 1, have their tags cleared after
    // mapping.
    this.linearContainer.setTag(null);
    this.enableSwitch.setTag(null);
    // Registers the toolbar as a child binding, so its rebind requests go through this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Runs last so that the first rebind sees every field already assigned.
    invalidateAll();
  }

  /**
   * Sets bit 0x4 alone, which falls inside the 0x6 mask in executeBindings. This forces the switch
   * theme and the toolbar view model to be reapplied even if no setter ran. The toolbar is also
   * invalidated so that it rebinds fully.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only id 124 is accepted, and its value is cast to ColorScheme, so a value of another type
   * throws ClassCastException. Any other id leaves everything unchanged and returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (124 == variableId) {
      setViewModel((ColorScheme) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * A null scheme is allowed: it is stored and later passed unchanged to applySwitchTheme and to
   * the toolbar.
   */
  @Override
  public void setViewModel(@Nullable ColorScheme ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return updateDirtyFlag((ToolbarSimpleBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0x1. Because 0x1 & 0x6 is 0, a toolbar change alone never reapplies
   * the theme; it only lets executeBindingsOn run the toolbar's own bindings.
   */
  private boolean updateDirtyFlag(ToolbarSimpleBinding object, int fieldId) {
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
    // Example: after setViewModel the snapshot is 0x2, and 0x2 & 0x6 is nonzero, so the theme is
    // applied. After only a toolbar change the snapshot is 0x1, and 0x1 & 0x6 is 0, so the theme
    // is skipped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorScheme ViewModel = this.viewModel;
    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindingAdapters.applySwitchTheme(this.enableSwitch, ViewModel);
      this.toolbar.setViewModel(ViewModel);
    }
    // Runs on every pass, whatever the mask, so that the toolbar's pending bindings are never left
    // unapplied.
    executeBindingsOn(toolbar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is forwarded to the included toolbar so it observes the same owner as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
