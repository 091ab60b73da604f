/*
 * Binds a single NavigationView, which is also the root, so that its item text color follows the
 * bound item's text color. No include or id tables are needed, because mapBindings with a size of
 * 1 places the root in slot 0. setItem and invalidateAll set bits that executeBindings snapshots
 * and clears; any bit within 0x3 reapplies the color. There is no observed field, so onFieldChange
 * always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.google.android.material.navigation.NavigationView;

import app.theme.ColorScheme;
import colors.ThemePalette;

public class FragmentImagePickerOptionsBinding extends FragmentImagePickerOptionsBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentImagePickerOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentImagePickerOptionsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed; the only argument is the root
    // NavigationView from slot 0.
    super(bindingComponent, root, 0
        , (NavigationView) bindings[0]
        );
    this.navigationView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 falls inside the 0x3 mask, so a full invalidation always reapplies the text
        // color.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 123 is handled here. Any other id returns false, and a value that is not a
    // ColorScheme throws ClassCastException.
    if (123 == variableId) {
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(123);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    ThemePalette Item = mItem;
    // Starts at 0. With a null item the value stays 0, and that 0 is still converted and applied
    // below rather than leaving the previous color in place.
    int colorModelGetD = 0;
    if ((dirtyFlags & 0x3L) != 0 && Item != null) {
        colorModelGetD = Item.getTextColor();
    }
    // The mask is checked again without the null test, so the color is pushed whenever a relevant
    // bit is set, even for a null item.
    if ((dirtyFlags & 0x3L) != 0) {
        this.navigationView.setItemTextColor(Converters.convertColorToColorStateList(colorModelGetD));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
