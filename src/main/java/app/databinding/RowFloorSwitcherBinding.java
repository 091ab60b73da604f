/*
 * Concrete binding for a floor switcher row that binds a ColorScheme model and a
 * FloorSwitcherItem. The item supplies the map name shown as the title and its selected state,
 * which toggles the image. The model themes the image. Setters store the value, set bit 0x1 for
 * the model or 0x2 for the item, notify id 124 or 31 and request a rebind. executeBindings takes
 * and clears the mask and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;
import custommap.FloorSwitcherItem;
import app.theme.ColorScheme;

public class RowFloorSwitcherBinding extends FloorSwitcherRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The divider has no expressions and is located by id into slot 3.
    sViewsWithIds.put(R.id.divider, 3);
  }

  public RowFloorSwitcherBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowFloorSwitcherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots as passed to the superclass: 2 image, 3 divider, 0 container, 1 title.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.view.View) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
      );
    this.image.setTag(null);
    this.container.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 is the full-rebind bit. Both tested masks, 0x5 and 0x6, include it, so a
            // full rebind updates the theme, the visibility and the title.
            mDirtyFlags = 0x4L;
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
    // Ids 124 and 31 match those the setters notify. Any other id returns false.
    if (124 == variableId) {
      setModel((ColorScheme) variable);
    }
    else if (31 == variableId) {
      setItem((FloorSwitcherItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ColorScheme Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  @Override
  public void setItem(@Nullable FloorSwitcherItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorScheme model = this.model;
    java.lang.String javaLangStringTitle = null;
    FloorSwitcherItem item = this.item;
    boolean itemIsSelected = false;
    com.dalrorix.sdk.models.MPIMap itemMpiMap = null;

    // A null item leaves the row unselected with a null title. An item with a null map still
    // reports its selection, but its title stays null.
    if ((dirtyFlags & 0x6L) != 0) {
      if (item != null) {
        // read item.getMpiMap()
        itemMpiMap = item.getMpiMap();
        // read item.isSelected()
        itemIsSelected = item.isSelected();
      }
      if (itemMpiMap != null) {
        // read item.getMpiMap().getName()
        javaLangStringTitle = itemMpiMap.getName();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The theme is reapplied only on model changes or a full rebind, not on item changes. A null
      // model is passed through to the adapter.
      ViewBindingAdapters.applyImageViewTheme(this.image, model);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Example: a selected item whose map is named "L2" shows the image and the title "L2". An
      // unselected item hides the image.
      ViewBindingAdapters.setVisibleState(this.image, itemIsSelected);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringTitle);
    }
  }
  // dirty flag: 0x1 model, 0x2 item, 0x4 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
