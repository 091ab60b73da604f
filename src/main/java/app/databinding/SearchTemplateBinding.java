/*
 * Binds a search template screen to a view model through three LiveData values: a loading flag, a
 * search header state and a progress flag. setViewModel stores the model, marks its bit and
 * requests a rebind. executeBindings then registers observation of each LiveData it reads. A later
 * value change arrives through onFieldChange, sets that value's bit and triggers a pass that
 * updates only the matching views: the scroll view's visible state, the search hint and empty
 * text, or the refresh spinner.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.report.search.SearchTemplateViewModel;

import binding2.ViewBindingAdapters;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.floorlist.BooleanLiveData;

public class SearchTemplateBinding extends CollapsingListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These six views are found by resource id into slots 5 to 10, while slots 0 to 4 hold the
        // views whose binding tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.appbar, 5);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.collapsingToolbar, 6);
        sViewsWithIds.put(com.solmetro.gd.R.id.toolbar, 7);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.search_temnplate_linear_layout, 8);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.recyclerView, 9);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.search_template_image_view, 10);
    }

    public SearchTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[5]
            , (CollapsingToolbarLayout) bindings[6]
            , (NestedScrollView) bindings[4]
            , (RecyclerView) bindings[9]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[10]
            , (TextView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (Toolbar) bindings[7]
            );
        this.scrollView.setTag(null);
        this.searchInput.setTag(null);
        this.coordinator.setTag(null);
        this.emptyText.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask tested in executeBindings, so this one bit refreshes
                // all three view groups.
                mDirtyFlags = 0x10L;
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
        // 133 is the id setViewModel announces; any other id returns false.
        if (133 == variableId) {
            setViewModel((SearchTemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings; a slot outside 0 to 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSearchStateChanged((MutableLiveData<SearchTemplateViewModel.SearchHeaderState>) object, fieldId);
            case 2 :
                return onRefreshingChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true; any other field id is ignored.
     */
    private boolean onLoadingChanged(LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchStateChanged(MutableLiveData<SearchTemplateViewModel.SearchHeaderState> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(BooleanLiveData object, int fieldId) {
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a LiveData change during this pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchTemplateViewModel viewModel = this.viewModel;
        boolean refreshingValue;
        String hint;
        boolean loadingValue;
        String text;
        // Example: after setViewModel only 0x8 is set, which falls in 0x19, 0x1a and 0x1c, so all
        // three values are registered and re-read; a loading change alone sets 0x1, so only the
        // 0x19 branch runs.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Boolean> loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // Registering in slot 0 replaces whatever LiveData was observed there, so swapping
                // the view model moves observation to the new model's LiveData; a null model
                // passes null.
                updateLiveDataRegistration(0, loading);
                // safeUnbox turns a null LiveData or a null value into false.
                loadingValue = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            } else {
                loadingValue = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData searchState;
                if (viewModel != null) {
                    searchState = viewModel.searchState;
                } else {
                    searchState = null;
                }
                updateLiveDataRegistration(1, searchState);
                SearchTemplateViewModel.SearchHeaderState state;
                if (searchState != null) {
                    state = (SearchTemplateViewModel.SearchHeaderState) searchState.getValue();
                } else {
                    state = null;
                }
                // A null state leaves both the hint and the empty text null.
                if (state != null) {
                    hint = state.getPlaceholder();
                    text = state.getTitle();
                } else {
                    text = null;
                    hint = null;
                }
            } else {
                text = null;
                hint = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData refreshing;
                if (viewModel != null) {
                    refreshing = viewModel.getProgressLiveData();
                } else {
                    refreshing = null;
                }
                updateLiveDataRegistration(2, refreshing);
                // The progress LiveData is cast to Boolean, so it must hold Boolean values; null
                // gives false.
                refreshingValue = ViewDataBinding.safeUnbox(refreshing != null ? (Boolean) refreshing.getValue() : null);
            } else {
                refreshingValue = false;
            }
        } else {
            refreshingValue = false;
            text = null;
            loadingValue = false;
            hint = null;
        }
        // Each view group is written only when its own LiveData bit, the model bit or the
        // invalidate bit is set.
        if ((0x19L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleState(scrollView, loadingValue);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            // The placeholder becomes the search hint and the title becomes the empty text.
            searchInput.setHint(hint);
            TextViewBindingAdapter.setText(emptyText, text);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            refreshLayout.setRefreshing(refreshingValue);
        }
    }

    @Override
    public void setViewModel(SearchTemplateViewModel ViewModel) {
        // Setting 0x8 makes all three LiveData branches run on the next pass, since each of their
        // masks includes it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.searchState
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
