/*
 * Drives a global search screen (a progress view, two result lists, an empty-state frame, a header
 * text and theme colors) from a search view model and a color scheme. Setters and LiveData
 * callbacks OR input bits 0x1 to 0x20 into mDirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears those bits, reads the state and empty state, and adds derived
 * bits 0x40 to 0x800 to a local copy to choose which later steps run. It then sets visibility and
 * colors only for the view groups whose masks were hit. The same getState() LiveData is registered
 * in slot 0 for loading and in slot 2 for the result views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import colors.ThemePalette;
import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;

public class SearchResultsBinding extends SearchBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views with no binding expression, stored at indices 9 to 13 of the bindings array so
     * the superclass still receives them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chipGroup, 9);
        sViewsWithIds.put(R.id.typoConstraintLayout, 10);
        sViewsWithIds.put(R.id.showingResultsPrefixTextView, 11);
        sViewsWithIds.put(R.id.searchInsteadTextView, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    
    public SearchResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // Collects 14 views from the tree; index 0 is the root, and the private constructor
            // casts the rest by index.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 3 is the count of LiveData slots that onFieldChange dispatches on: search state,
        // empty state and results state.
        super(bindingComponent, root, 3, (ChipGroup) bindings[9]
            , (HorizontalScrollView) bindings[2]
            , (View) bindings[13]
            , (FrameLayout) bindings[8]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[6]
            , (ProgressView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[10]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.countText.setTag(null);
        this.frameLayout.setTag(null);
        this.headerText.setTag(null);
        this.hintText.setTag(null);
        this.progressView.setTag(null);
        this.recyclerView.setTag(null);
        this.resultList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with 0x20, the full-rebind bit included in
        // every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // 124 selects the color scheme and 133 the search view model; any other id returns false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setSearchCategory((GlobalSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.viewModel_ = ViewModel;
        synchronized(this) {
            // Bit 0x8 drives only the color step, mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSearchCategory(@Nullable GlobalSearchViewModel SearchCategory) {
        this.searchCategory_ = SearchCategory;
        synchronized(this) {
            // Bit 0x10 belongs to masks 0x31, 0x36 and 0x34, so a new search model re-reads and
            // re-registers its state and empty state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchState((LiveData<GlobalSearchViewModel.GlobalSearchState>) object, fieldId);
            case 1 :
                return onChangeEmptyState((LiveData<EmptyStateModel>) object, fieldId);
            case 2 :
                return onChangeResultsState((LiveData<GlobalSearchViewModel.GlobalSearchState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchState(LiveData<GlobalSearchViewModel.GlobalSearchState> searchState, int fieldId) {
        // Only fieldId 0, the whole-value change, sets a bit; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData<EmptyStateModel> emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsState(LiveData<GlobalSearchViewModel.GlobalSearchState> ResultsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step lets changes made during the pass
            // queue a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette viewModel = this.viewModel_;
        GlobalSearchViewModel searchCategory = this.searchCategory_;
        int viewModelBackgroundColor = 0;
        int viewModelPrimaryColor = 0;
        LiveData<GlobalSearchViewModel.GlobalSearchState> searchState = null;
        LiveData<GlobalSearchViewModel.GlobalSearchState> resultsState = null;
        LiveData<EmptyStateModel> emptyState = null;
        EmptyStateModel emptyStateValue = null;
        GlobalSearchViewModel.GlobalSearchState resultsStateValue = null;
        boolean loading = false;
        boolean showGroupedResults = false;
        boolean showNonGroupedResults = false;
        boolean noResults = false;
        boolean noResultsOrError = false;
        boolean emptyStateMissing = false;
        boolean emptyStateShown = false;

        // When viewModel is null both colors stay 0 and are still applied below.
        if ((dirtyFlags & 0x28L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                    // read viewModel.primaryColor
                    viewModelPrimaryColor = viewModel.getPrimaryColor();
                }
        }

        if ((dirtyFlags & 0x37L) != 0) {
            // Mask 0x31 covers a state change through slot 0, a new search model, or a full
            // rebind.
            if ((dirtyFlags & 0x31L) != 0) {

                if (searchCategory != null) {
                    // read searchCategory.State
                    searchState = searchCategory.getState();
                }
                updateLiveDataRegistration(0, searchState);

                // A null model, null LiveData or null value all compare unequal to LOADING, so the
                // progress view hides.
                loading = (searchState != null ? searchState.getValue() : null) == GlobalSearchViewModel.GlobalSearchState.LOADING;
            }
            // Mask 0x36 also includes the empty-state bit 0x2, since the empty views depend on
            // both the state and the empty-state value.
            if ((dirtyFlags & 0x36L) != 0) {

                if (searchCategory != null) {
                    // read searchCategory.State
                    resultsState = searchCategory.getState();
                }
                updateLiveDataRegistration(2, resultsState);

                if (resultsState != null) {
                    // read searchCategory.State.getValue()
                    resultsStateValue = resultsState.getValue();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    // Skipped when only the empty state changed, since that alone does not affect
                    // the two lists.
                    showGroupedResults = resultsStateValue == GlobalSearchViewModel.GlobalSearchState.SHOW_GROUPED_RESULTS;
                    showNonGroupedResults = resultsStateValue == GlobalSearchViewModel.GlobalSearchState.SHOW_NON_GROUPED_RESULTS;
                }
                // Choosing 0x800 or 0x400 lets the ERROR test below run only when the state is not
                // NO_RESULTS.
                noResults = resultsStateValue == GlobalSearchViewModel.GlobalSearchState.NO_RESULTS;
                if(noResults) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
                noResultsOrError = resultsStateValue == GlobalSearchViewModel.GlobalSearchState.ERROR;
        }
        if ((dirtyFlags & 0x36L) != 0) {
                // NO_RESULTS or ERROR set 0x80 and 0x200, which gate the empty-state read; other
                // states set 0x40 and 0x100 instead.
                noResultsOrError = noResults ? true : noResultsOrError;
                if(noResultsOrError) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
        }
        // The empty-state LiveData is read and registered in slot 1 only when the state is
        // NO_RESULTS or ERROR.
        if ((dirtyFlags & 0x280L) != 0) {

                if (searchCategory != null) {
                    // read searchCategory.EmptyState
                    emptyState = searchCategory.getEmptyState();
                }
                updateLiveDataRegistration(1, emptyState);

                if (emptyState != null) {
                    // read searchCategory.EmptyState.getValue()
                    emptyStateValue = emptyState.getValue();
                }
                // Example: state ERROR with a null empty-state value gives missing true and shown
                // false, so the header text shows and the frame hides; with a non-null value the
                // frame shows instead.
                emptyStateMissing = (dirtyFlags & 0x80L) != 0 && emptyStateValue == null;
                emptyStateShown = (dirtyFlags & 0x200L) != 0 && emptyStateValue != null;
        }
        if ((dirtyFlags & 0x36L) != 0) {
                // Keeps both empty views hidden for any state other than NO_RESULTS or ERROR,
                // including a null state.
                if (!noResultsOrError) {
                    emptyStateMissing = false;
                    emptyStateShown = false;
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // The background color is wrapped in a drawable for the scroll view; the same
                // primary color goes to both the count and hint texts.
                ViewBindingAdapter.setBackground(this.scrollView, Converters.convertColorToDrawable(viewModelBackgroundColor));
                this.countText.setTextColor(viewModelPrimaryColor);
                this.hintText.setTextColor(viewModelPrimaryColor);
        }
        if ((dirtyFlags & 0x36L) != 0) {
                ViewBindingAdapters.setVisibleState(this.frameLayout, emptyStateShown);
                ViewBindingAdapters.setVisibleState(this.headerText, emptyStateMissing);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // At most one list shows, since the state can equal only one of the two values;
                // for any other state both hide.
                ViewBindingAdapters.setVisibleState(this.recyclerView, showGroupedResults);
                ViewBindingAdapters.setVisibleState(this.resultList, showNonGroupedResults);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Visible only for LOADING; this runs on slot-0 changes even when the result views
                // are untouched.
                ViewBindingAdapters.setVisibleState(this.progressView, loading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchState
        flag 1 (0x2L): emptyState
        flag 2 (0x4L): ResultsState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): searchCategory
        flag 5 (0x20L): null
        flag 6 (0x40L): ResultsState is neither NO_RESULTS nor ERROR
        flag 7 (0x80L): ResultsState is NO_RESULTS or ERROR
        flag 8 (0x100L): ResultsState is neither NO_RESULTS nor ERROR
        flag 9 (0x200L): ResultsState is NO_RESULTS or ERROR
        flag 10 (0x400L): ResultsState is not NO_RESULTS
        flag 11 (0x800L): ResultsState is NO_RESULTS
    flag mapping end*/
}
