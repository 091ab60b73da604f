/*
 * Shows a filter's title in the title text of a list filter row. setFilter stores the filter, sets
 * bit 0x2 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings takes and
 * clears the bits under the lock and, when either bit is set, writes the filter's title to the
 * text view. The value, icon and divider views are only located and handed to the superclass, and
 * setSelection just stores its argument.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;

/**
 * Filter row binding that shows the filter title; the selection scheme is stored but not read.
 */
public class ListFilterItemBindingImpl extends ListFilterItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding slots for the views found by id rather than by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.value, 2);
    // The icon id comes from a different library's R class; it must still resolve to the view in
    // this layout.
    sViewsWithIds.put(com.solmetro.gd.R.id.icon, 3);
    sViewsWithIds.put(R.id.divider, 4);
  }

  // bit set of properties awaiting a rebind
  private long mDirtyFlags = -1L;

  public ListFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: root and title are tagged, value, icon and divider are mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order decides which slot becomes which view: 0 root, 4 divider, 3 icon, 1 title, 2
    // value.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        );

    // Only the tagged views, root and title, have their tags cleared; the others were found by id.
    this.root.setTag(null);
    this.titleText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the "all" bit; 0x2 is the filter bit, and mask 0x6 covers both.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 124 selects the ColorScheme and 69 the filter; unknown ids return false.
      if (124 == variableId) {
          // Both casts throw on a value of the wrong type; null passes the cast and is stored.
          setSelection((ColorScheme) variable);
      }
      else if (69 == variableId) {
          setFilter((com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  // no binding expression reads the selection, so no rebind is requested
  @Override
  public void setSelection(ColorScheme Selection) {
    this.mSelection = Selection;
  }
  @Override
  public void setFilter(ListFilter Filter) {
    // Stored as ListFilter but read back as FiltersModel in executeBindings.
    this.mFilter = Filter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (local field count 0), so field changes never dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String filterTitle = null;
    FiltersModel filter = this.mFilter;

    if ((dirtyFlags & 0x6L) != 0) {
        if((dirtyFlags & 0x6L) != 0) {
                // read filter.title
                filterTitle = (filter != null) ? filter.getTitle() : null;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Example: setFilter with a filter titled "Status" sets 0x2, which matches 0x6, so the
        // text becomes "Status". A null filter writes null instead.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, filterTitle);
    }
  }
}
