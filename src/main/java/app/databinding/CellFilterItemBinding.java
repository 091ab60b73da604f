/*
 * Binds a CellFilter, a ColorScheme and a title string onto a filter row made of a container, a
 * divider, an icon and two text views. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The filter's selected state picks the branch: a selected
 * filter colors the divider and subtitle with the scheme's primary color and shows its
 * selected-items text, while an unselected or null filter uses resource colors and shows its
 * title.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.theme.ColorScheme;

import binding2.ViewBindingAdapters;

import com.solmetro.gd.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public class CellFilterItemBinding extends FilterCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is located by its resource id, at index 4 of the mapped views; indexes 0
        // to 3 are found through their binding tags.
        sViewsWithIds.put(R.id.icon, 4);
    }

    public CellFilterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of five views in the order the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        // The four tagged views have their mapping tags cleared; the icon, found by id, is left as
        // it is.
        this.container.setTag(null);
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Forces a full first bind and replaces the field's all-ones start value with the
        // invalidate bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 by itself marks everything dirty, because every view mask in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, a lone invalidate bit included, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else if (15 == variableId) {
            setFilter((com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter) variable);
        }
        else if (78 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter called during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = mViewModel;
        CellFilter filter = mFilter;
        java.lang.String title = mTitle;
        boolean filterIsSelected = false;
        boolean filterIsNotSelected = false;
        java.lang.String filterTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // A null filter reads as unselected.
                if (filter != null) {
                    filterIsSelected = filter.isSelected();
                }
            // 0xb covers view model, filter or invalidate and feeds the two colors; the bits added
            // here record which side of the selected test that group takes.
            if((dirtyFlags & 0xbL) != 0) {
                if(filterIsSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // 0xe covers filter, title or invalidate and feeds the subtitle text; 0x200 picks the
            // selected-items text, 0x100 the plain title.
            if((dirtyFlags & 0xeL) != 0) {
                if(filterIsSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // 0xa covers filter or invalidate, the only inputs of the title view.
            if ((dirtyFlags & 0xaL) != 0) {
                filterIsNotSelected = !filterIsSelected;
                if (filter != null) {
                    filterTitle = filter.getTitle();
                }
            }
        }
        int primaryColor = 0;
        // 0xa0 is set only on the selected side of the color group, so the scheme is read only
        // when its color will be applied.
        if ((dirtyFlags & 0xa0L) != 0 && viewModel != null) {
            primaryColor = viewModel.getPrimaryColor();
        }
        // Example: setTitle alone on an unselected filter gives 0x4, then 0x104 after the branch
        // step, so titleText comes from filter.getTitle() and becomes the subtitle, while the
        // title view stays untouched because 0xa is clear.
        java.lang.String titleText = ((dirtyFlags & 0x100L) != 0 && filter != null) ? filter.getTitle() : filterTitle;
        // The selected-items text depends on the title, which is why a title change by itself
        // reaches this call through 0x200.
        java.lang.String selectedItemsText = ((dirtyFlags & 0x200L) != 0 && filter != null) ? filter.getSelectedItemsString(title) : null;

        int dividerColor = 0;
        int subtitleColor = 0;
        if ((dirtyFlags & 0xbL) != 0) {
            // a selected filter takes the view model's color, otherwise the default resources
            dividerColor = filterIsSelected ? primaryColor
                    : ViewDataBinding.getColorFromResource(this.divider, com.zennetec.requestor.mam.blackberry.R.color.divider_default);
            subtitleColor = filterIsSelected ? primaryColor
                    : ViewDataBinding.getColorFromResource(this.subtitleView, com.zennetec.nowchat.R.color.primary_text_color);
        }
        java.lang.String subtitleText = null;
        if ((dirtyFlags & 0xeL) != 0) {
            subtitleText = filterIsSelected ? selectedItemsText : titleText;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(dividerColor));
            this.subtitleView.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes true while the filter is unselected or null; the title view receives the
            // filter title in both states.
            ViewBindingAdapters.setHiddenState(this.titleView, filterIsNotSelected);
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
    // bits 0-2: viewModel, filter, title; bit 3: invalidate all; higher bits pick the selected/unselected branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
