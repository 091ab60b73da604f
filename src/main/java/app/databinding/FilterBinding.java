/*
 * Binds a filter list layout: an included categories layout whose binding lands in slot 3, nested
 * in the view at slot 1, plus a recycler view, empty-state text and divider found by id. Three
 * dirty bits drive it: 0x1 when the nested binding reports a change, 0x2 when setTemplate stores a
 * colour scheme, and 0x4 from invalidateAll. executeBindings snapshots and clears the bits under
 * the lock, then passes the scheme to the mode switcher when 0x2 or 0x4 is set. It then always
 * runs the nested binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each forward to the nested binding so the two stay in step.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterBinding extends FilterListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray itemSparseArray;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view in slot 1. Index 3 of the mapped array receives its
        // binding rather than a plain view, which is why the constructor casts objArr[3] to
        // RecyclerSectionBinding.
        includedLayouts.setIncludes(1,
            new String[] {"layout_filter_categories"},
            new int[] {3},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.layout_filter_categories});
        itemSparseArray = new android.util.SparseIntArray();
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.recyclerView, 4);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.noFilterText, 5);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 6);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout listContainer;

    public FilterBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, includedLayouts, itemSparseArray));
    }
    private FilterBinding(DataBindingComponent dataBindingComponent, View view, Object objArr[]) {
        // The 1 is the number of observed local fields; the nested binding occupies field 0, which
        // onFieldChange handles.
        super(dataBindingComponent, view, 1
            , (android.view.View)objArr[6]
            , (app.databinding.RecyclerSectionBinding) objArr[3]
            , (androidx.constraintlayout.widget.ConstraintLayout)objArr[0]
            , (com.zennetec.mobilesky.ui.documents.templates.filters.FilterModeSwitcher)objArr[2]
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[5]
            , (androidx.recyclerview.widget.RecyclerView)objArr[4]
            );
        // Registers the nested binding as a child, so its change notices reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.filterPanel);
        this.container.setTag(null);
        this.modeSwitcher.setTag(null);
        this.listContainer = (LinearLayout) objArr[1];
        this.listContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFilterChanged((app.databinding.RecyclerSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFilterChanged(app.databinding.RecyclerSectionBinding Filter, int fieldId) {
        // fieldId 0 is the general change notice; any other field id is ignored and reports no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full refresh; the 0x6 mask in executeBindings picks it up
                // together with the template bit 0x2.
                dirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full refresh also redraws the included
        // categories layout.
        filterPanel.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, since executeBindings runs
        // it.
        if (filterPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setTemplate((app.theme.ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(app.theme.ColorScheme Template) {
        this.template = Template;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Observers of this binding are told that the template property changed before a rebind is
        // scheduled.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and the field zeroed inside the lock, so a setter that fires during
        // binding sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.theme.ColorScheme template = this.template;

        // 0x6 covers 0x2 (setTemplate) and 0x4 (invalidateAll). After only setTemplate the flags
        // are 0x2, and 0x2 & 0x6 is nonzero, so the switcher gets the new colours; a null template
        // is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.modeSwitcher.setThemeColors(template);
        }
        // Runs the included layout's pending bindings after this one's, on every pass.
        executeBindingsOn(filterPanel);
    }
}
