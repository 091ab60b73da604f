/*
 * Binds a filter list screen made of an apply button, a title text, a RecyclerView and an included
 * search toolbar binding, driven by a ColorScheme view model and a FilterValueListViewModel
 * filter. Setters and observed changes set bits in dirtyFlags and request a rebind;
 * executeBindings then takes and clears the bits and uses masks to choose which views to update.
 * The filter's emptyResults LiveData is observed as local field 1 and drives the title's
 * visibility, while the view model themes the button and is passed down to the toolbar. The
 * toolbar binding is invalidated, checked for pending work, rebound and given the lifecycle owner
 * along with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterValueListViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.floorlist.BooleanLiveData;

/**
 * Binding for a searchable filter list with an included search toolbar.
 */
public class SearchListBinding extends DocumentFilterBinding {

    private final ConstraintLayout toolbarContainer;

    /**
     * sIncludes variable.
     *
     * @see ViewDataBinding.IncludedLayouts
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * sViewsWithIds variable.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots match the count given to mapBindings. The toolbar_search layout is included
        // inside view 0, and its binding lands in slot 3, which the private constructor casts to
        // ParamsSearchToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"toolbar_search"}
                , new int[] {3}
                , new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_search});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 4. Slots 1 and 2 are cast to the title text and the apply
        // button in the private constructor.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.recycler_view, 4);
    }

    private long dirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public SearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     * @param bindings bindings.
     *
     * @see DataBindingComponent
     * @see View
     */
    private SearchListBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root, @NonNull Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 and 1, which onFieldChange routes
        // to the toolbar and to the emptyResults LiveData.
        super(bindingComponent, root, 2
                ,(Button) bindings[2]
                ,(TextView) bindings[1]
                ,(RecyclerView) bindings[4]
                ,(ParamsSearchToolbarBinding) bindings[3]
        );
        applyButton.setTag(null);
        titleText.setTag(null);
        this.toolbarContainer = (ConstraintLayout) bindings[0];
        toolbarContainer.setTag(null);
        // Registering the toolbar as a contained binding links it to this one as its parent before
        // the first rebind.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme viewModel = this.mViewModel;
        boolean filterEmptyResultsValue = false;
        FilterValueListViewModel filter = this.mFilter;

        // 0x1a combines the invalidate bit 0x10, the filter bit 0x8 and the emptyResults bit 0x2.
        // For example, after setFilter alone the flags are 0x8: 0x8 & 0x1a is non-zero, so the
        // LiveData is read here, while 0x8 & 0x14 is zero and the theme is left alone.
        if ((dirtyFlags & 0x1aL) != 0L) {
            LiveData filterEmptyResults = null;
            if (filter != null) {
                // read filter.emptyResults
                filterEmptyResults = filter.emptyResults;
            }
            // Registering under id 1 moves observation to the current LiveData, or drops it when
            // the filter is null, so later value changes arrive through onFieldChange case 1.
            updateLiveDataRegistration(1, filterEmptyResults);

            // read filter.emptyResults.getValue(), treating null as false
            filterEmptyResultsValue = ViewDataBinding.safeUnbox(
                    filterEmptyResults != null ? (Boolean) filterEmptyResults.getValue() : null);
        }
        // Only a full invalidate sets 0x10, so the button is enabled on that pass and not on
        // rebinds caused by a single setter.
        if ((dirtyFlags & 0x10l) != 0) {
            ViewBindingAdapters.setEnabledState(this.applyButton, true);
        }
        // 0x14 is the invalidate bit with the view model bit 0x4; the same view model themes the
        // button and is passed to the toolbar binding.
        if((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.applyButtonTheme(this.applyButton, viewModel);
            this.toolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibleState(this.titleText, filterEmptyResultsValue);
        }
        // The toolbar's own pending bindings run after this binding's, so the toolbar sees the
        // view model set just above.
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        // Replacing the flags with 0x10 is enough here, since 0x10 alone passes all three masks in
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included toolbar counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 124 and 133 are the same ones the setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setFilter((FilterValueListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilter(@Nullable FilterValueListViewModel Filter) {
        this.mFilter = Filter;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ParamsSearchToolbarBinding) object, fieldId);
            case 1 :
                return onChangeFilterEmptyResults((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ParamsSearchToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterEmptyResults(BooleanLiveData FilterEmptyResults, int fieldId) {
        // Only fieldId 0 sets the 0x2 bit and returns true; any other fieldId returns false,
        // reporting no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any LiveData it observes follows this binding's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
