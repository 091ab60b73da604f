/*
 * Binds a filter row to a title string and a filters model. One text view shows the model's title;
 * the body shows the selected items when the model is selected, and otherwise the model's title
 * again. Each setter stores its value, sets its dirty bit and requests a rebind, and
 * executeBindings snapshots and clears the bits before deciding which views to refresh. Bit 0x2
 * means title, 0x4 filters and 0x8 a full refresh; 0x10 and 0x20 are added locally for the
 * unselected and selected branches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solmetro.gd.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import app.theme.ColorScheme;

public class FilterItemBinding extends FiltersSheetBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers the icon and divider by id in slots 3 and 4 of the five-slot array. Slots 0 to 2
     * are the root and the two text views that receive data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 4);
    }
    /**
     * All bits are set at start, so a pending pass is reported before the first binding.
     */
    private long mDirtyFlags = -1L;
    
    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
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
        // Ids 124, 78 and 30 route to item, title and filters. An unknown id changes nothing and
        // returns false.
        if (124 == variableId) {
            setItem((ColorScheme) variable);
        }
        else if (78 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (30 == variableId) {
            setFilters((FiltersModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setItem(ColorScheme Item) {
        this.mItem = Item;
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setFilters(FiltersModel Filters) {
        this.mFilters = Filters;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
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
        // Both values are read after the flags are cleared, so a setter that runs during this pass
        // is picked up by the next one rather than lost.
        java.lang.String title = mTitle;
        FiltersModel filters = mFilters;
        boolean filtersIsSelected = false;
        java.lang.String filtersGetTitle = null;
        java.lang.String filtersGetSelectedItemsStringTitle = null;
        java.lang.String tvBodyGetSelectedItemsStringFiltersTitle = null;

        // Mask 0xe matches title, filters or full refresh, and the selected state is needed
        // whenever the body must be recomputed.
        if ((dirtyFlags & 0xeL) != 0) {


                // The title view depends only on the model, so only bit 0x4 or 0x8 (mask 0xc)
                // fetches its text.
                if (((dirtyFlags & 0xcL) != 0) && (filters != null)) {
                    filtersGetTitle = filters.getTitle();
                }

            // A null model leaves filtersIsSelected false, so the unselected branch runs and both
            // views get null text.
            if (filters != null) {
                filtersIsSelected = filters.isSelected();
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(filtersIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

                if ((((dirtyFlags & 0x10L) != 0) && (filters != null))) {
                    filtersGetSelectedItemsStringTitle = filters.getTitle();
                }
                if ((((dirtyFlags & 0x20L) != 0) && (filters != null))) {
                    // The stored title is passed to getSelectedItemsString; only this selected
                    // branch uses mTitle at all.
                    tvBodyGetSelectedItemsStringFiltersTitle = filters.getSelectedItemsString(title);
                }
                // the body shows the selected items when the filter is selected, otherwise its title
                if((dirtyFlags & 0xeL) != 0) {
                    if(filtersIsSelected) {
                            filtersGetSelectedItemsStringTitle = tvBodyGetSelectedItemsStringFiltersTitle;
                    }
                }
        // Example: setTitle alone leaves bit 0x2, which fails mask 0xc. The title view keeps its
        // text, while the body is still recomputed under mask 0xe.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, filtersGetTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, filtersGetSelectedItemsStringTitle);
        }
    }
}
