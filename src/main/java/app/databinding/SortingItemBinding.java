/*
 * Binds a sorting row whose title text depends on an ItemSorting: when the sorting reports
 * isSelected, the title view shows sorting.getSelectedItemsString(title), and otherwise the plain
 * title. setTitle and setSorting store their values, set flags 0x2 and 0x4, notify property ids 78
 * and 65 and schedule a rebind, while invalidateAll sets 0x8. executeBindings tests all three with
 * the 0xe mask and writes the text once.
 */
package app.databinding;

import android.view.View;

import com.solmetro.gd.R;

public class SortingItemBinding
        extends SortableItemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

  static {
    // This id comes from com.solmetro.gd.R while the divider uses the app R, so both resource classes
    // must keep these ids.
    viewIndexes.put(R.id.title, 2);
    // The icon and divider fill slots 3 and 4 by id; slots 0 and 1, the root layout and title
    // view, are found by binding tags.
    viewIndexes.put(R.id.icon, 3);
    viewIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 4);
  }

  public SortingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots, indexes 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
  }

  @Override
  public void setItem(app.theme.ColorScheme Item) {
    // mItem is not read in executeBindings, so this setter sets no dirty flag and schedules no
    // rebind.
    this.mItem = Item;
  }

  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void setSorting(com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting Sorting) {
    this.mSorting = Sorting;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(65);
    super.requestRebind();
  }

  private SortingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 124, 78 and 65 route to the three setters; an unknown id returns false.
    if (124 == variableId) {
      setItem((app.theme.ColorScheme) variable);
    }
    else if (78 == variableId) {
      setTitle((String) variable);
    }
    else if (65 == variableId) {
      setSorting((com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
    String differentTextItemTitleSeparatorItemTitleItemsToStringItemTitle = null;
    String title = this.mTitle;
    boolean sortingIsSelected = false;
    com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting sorting = this.mSorting;

    // 0xe combines the title (0x2), sorting (0x4) and full invalidation (0x8) flags, so a change
    // to either input recomputes the text.
    if ((dirtyFlags & 0xeL) != 0) {
      // A null sorting counts as not selected, so the plain title is shown.
      if (sorting != null) {
        // read sorting.isSelected()
        sortingIsSelected = sorting.isSelected();
      }
      // Example: setSorting with a selected sorting leaves dirtyFlags at 0x4, which passes 0xe and
      // adds 0x20, and the text becomes getSelectedItemsString with the current title. An
      // unselected sorting adds 0x10 instead, and the title is shown as is, or null if no title
      // was set.
      if ((dirtyFlags & 0xeL) != 0) {
        if (sortingIsSelected) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }


        // read sorting.isSelected() ? sorting.getSelectedItemsString(title) : title
        differentTextItemTitleSeparatorItemTitleItemsToStringItemTitle = (sortingIsSelected) ? (sorting != null ? sorting.getSelectedItemsString(title) : null) : (title);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, differentTextItemTitleSeparatorItemTitleItemsToStringItemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
