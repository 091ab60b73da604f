/*
 * Binds a filter header layout to a colour scheme item and a FilterHostViewModel, using a bit set
 * of dirty flags to decide which views to refresh. Setters and LiveData callbacks set bits and
 * request a rebind; executeBindings then takes and clears the bits under a lock and updates only
 * the views whose inputs changed. Text colours follow the item, and the count and subtitle views
 * follow the filter's select-all LiveData, which is registered as observed field 0 so its changes
 * return through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterHostViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import app.floorlist.BooleanLiveData;

public class DocumentsFilterBinding extends ParamFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots for views that have ids but no binding expressions;
     * mapBindings places them in slots 5 and 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBarLayout, 5);
        sViewsWithIds.put(R.id.list_container, 6);
    }

    public DocumentsFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slots 0 to 4 hold the views with expressions, and 5 and 6 the id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DocumentsFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[6]
            , (TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Clears the view tags used for binding lookup.
        this.actionView.setTag(null);
        this.contentLayout.setTag(null);
        this.countView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is bit 0x10, contained in both masks 0x12 and 0x19 that executeBindings
                // checks, so both view groups are refreshed.
                mDirtyFlags = 16;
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
        if (124 == variableId) {
            setItem((ColorScheme) variable);
        }
        else if (60 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (133 == variableId) {
            setFilter((FilterHostViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ColorScheme Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x12, so only the text colours are rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    public void setLoading(boolean Loading) {
    }
    @Override
    public void setFilter(@Nullable FilterHostViewModel Filter) {
        this.filter = Filter;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x19; for setFilter alone, 0x8 & 0x19 = 0x8 and 0x8 &
            // 0x12 = 0, so visibility is refreshed and colours are not.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the select-all LiveData registered in executeBindings; other ids
            // report no change.
            case 0 :
                return onChangeViewModel((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BooleanLiveData ViewModelLoading, int fieldId) {
        // Returning true makes the base class schedule a rebind; bit 0x1 makes the next pass
        // reread the LiveData value.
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
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during binding
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        colors.ThemePalette item = this.item;
        int colorOnPrimary = 0;
        com.zennetec.mobilesky.ui.documents.templates.filters.FilterHostViewModel filter = this.filter;
        androidx.lifecycle.LiveData<java.lang.Boolean> filterGetSelectAllLiveData = null;
        boolean filterGetSelectAllLiveDataGetValue = false;

        // 0x12 is item (0x2) or full invalidation (0x10); a null item yields colour 0.
        if ((dirtyFlags & 0x12L) != 0) {
            // read item.colorOnPrimary
            colorOnPrimary = item != null ? item.getColorOnPrimary() : 0;
        }
        // 0x19 covers a LiveData value change (0x1), a new filter (0x8) and full invalidation
        // (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            if (filter != null) {
                // read filter.getSelectAllLiveData()
                filterGetSelectAllLiveData = filter.getSelectAllLiveData();
            }
            // Registering under id 0 moves observation to the current LiveData; passing null when
            // filter is null drops the previous observation.
            updateLiveDataRegistration(0, filterGetSelectAllLiveData);


            // safeUnbox turns a null value into false.
            if (filterGetSelectAllLiveData != null) {
                // read filter.getSelectAllLiveData().getValue()
                filterGetSelectAllLiveDataGetValue = safeUnbox(filterGetSelectAllLiveData.getValue());
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // Values are all read first and applied here afterwards.
            this.actionView.setTextColor(colorOnPrimary);
            this.titleView.setTextColor(colorOnPrimary);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Both views get the same flag read from the select-all LiveData.
            binding2.ViewBindingAdapters.setVisibleState(this.countView, filterGetSelectAllLiveDataGetValue);
            binding2.ViewBindingAdapters.setVisibleState(this.subtitleView, filterGetSelectAllLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
