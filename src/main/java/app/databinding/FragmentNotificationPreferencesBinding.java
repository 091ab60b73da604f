/*
 * Binds the notification preferences screen, whose included simple toolbar receives the
 * ColorScheme item through setViewModel. The constructor maps 5 slots and passes four of them to
 * the base class. It keeps the root ConstraintLayout itself, registers the toolbar as a child and
 * marks everything dirty. Setters and the toolbar's change callback set bits in mDirtyFlags under
 * the lock. executeBindings clears them, forwards the item when bit 0x2 or 0x4 is set, and then
 * always runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public class FragmentNotificationPreferencesBinding extends FragmentNotificationPreferencesBindingBase {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    // Slot 0, the root, hosts toolbar_simple, which is placed in slot 1.
    includedLayouts = new IncludedLayouts(5);
    includedLayouts.setIncludes(0, 
        new String[] {"toolbar_simple"},
        new int[] {1},
        new int[] {R.layout.toolbar_simple});
    // Ids map to slots 2 to 4, the recycler view, progress bar and empty-state text.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.recycler_view, 2);
    viewIdMap.put(R.id.progress_bar, 3);
    viewIdMap.put(R.id.no_notifications_textview, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  public FragmentNotificationPreferencesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private FragmentNotificationPreferencesBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the toolbar from slot 1, which the base exposes as
    // shadowView and which is observed as local field 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (ProgressBar) bindings[3]
        , (RecyclerView) bindings[2]
        , (ToolbarSimpleBinding) bindings[1]
        );
    // The root from slot 0 is not among the base constructor's arguments, so it is held here and
    // its tag cleared.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.shadowView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 falls inside the 0x6 mask, so a full invalidation always forwards the item to
        // the toolbar.
        mDirtyFlags = 0x4L;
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
    if (shadowView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 124 is handled, and its value is cast to ColorScheme. Other ids return false without
    // touching state.
    if (124 == variableId) {
      setItem((ColorScheme) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable ColorScheme Item) {
    this.mItem = Item;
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
  private boolean updateDirtyFlag(ToolbarSimpleBinding object, int fieldId) {
    // Only fieldId 0 from the toolbar sets bit 0x1, which lies outside the 0x6 mask, so the item
    // is not forwarded again for it.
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
    // Example: after setItem the snapshot is 0x2, and 0x2 & 0x6 is nonzero, so the toolbar
    // receives the item, possibly null. After only a toolbar change the snapshot is 0x1, and the
    // forward is skipped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorScheme Item = mItem;
    if ((dirtyFlags & 0x6L) != 0) {
      this.shadowView.setViewModel(Item);
    }
    executeBindingsOn(shadowView);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is forwarded to the toolbar so both bindings observe the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    shadowView.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progressState
      flag 1 (0x2L): item
      flag 2 (0x4L): null
    flag mapping end*/
}
