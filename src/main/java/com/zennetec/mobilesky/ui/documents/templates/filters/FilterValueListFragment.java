/*
 * Shows the selectable values of one CellFilter as a list, with optional toolbar search and
 * select-all, and sends each edited filter back to a host. The filter is stored in cached
 * arguments under "cellFilter" and handed to a FilterValueListViewModel created in onCreate. Every
 * filter the view model emits goes to the activity if it implements FilterActionListener,
 * otherwise to a parent FilterHostFragment, and is then written back into the arguments. Injected
 * fields must be set before onCreate, because the factory is used there and apiVersion decides
 * whether the toolbar, search and apply button appear.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.screen.ActionBarUtils;

import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.RoleMapper;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

import app.databinding.DocumentFilterBinding;

import app.fragment.CachedArgumentsFragment;

import app.support.DrawableUtils;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

import app.ids.one.OnSearchOpenCloseListener;
import app.ids.one.OnSearchQueryListener;

import javax.inject.Provider;

import app.theme.ColorScheme;

public class FilterValueListFragment extends CachedArgumentsFragment implements FilterListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "FilterDialogFragment";

    /**
     * These four fields are package-private so the member injector in this package can assign
     * them, and they are null until it runs.
     */
    ColorScheme theme;

    ApiVersion apiVersion;

    Provider<AnalyticsTracker2> analyticsTracker;

    ViewModelProvider.Factory viewModelFactory;

    private FilterAdapter adapter;
    private FilterValueListViewModel viewModel;
    /**
     * Set in onAttach only when the parent is a FilterHostFragment, and used for filter changes
     * only when the activity is not a FilterActionListener.
     */
    private FilterHostFragment parentListener;
    /**
     * Null before onCreateView; the toolbar, search and list setup all read views through it.
     */
    private DocumentFilterBinding binding;

    /**
     * Only the arguments are written here, because viewModel is still null; the view model reads
     * the filter later, in onCreate.
     */
    public static FilterValueListFragment newInstance(CellFilter cellFilter) {
        FilterValueListFragment fragment = new FilterValueListFragment();
        fragment.setFilterAndArguments(cellFilter);
        return fragment;
    }

    @Override
    public void onFilterReset() {
        // Needs onCreate to have run, since viewModel is created there.
        viewModel.clearSelection();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FilterHostFragment) {
            // With any other parent, parentListener keeps its earlier value, which may be null.
            parentListener = ((FilterHostFragment) parentFragment);
        }
    }

    @Override
    public void onFilterChanged(CellFilter cellFilter) {
        // no-op
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // The new selection reaches the list through the selection stream rather than directly.
        if (isChecked) {
            viewModel.selectAll();
        } else {
            viewModel.unselectAll();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_filter_value_list, container, false);
        // The theme fills the layout's viewModel variable, and the filter view model fills its
        // filter variable.
        binding.setViewModel(theme);
        binding.toolbar.setViewModel(theme);
        binding.setFilter(viewModel);
        binding.setLifecycleOwner(this);

        // The apply button leads to closeFilter, which calls onFiltersReset on the activity
        // listener.
        binding.applyButton.setOnClickListener(this::onBackClicked);
        // Runs before setupRecyclerView creates adapter; the search listeners installed here read
        // adapter only when they fire, by which time it exists.
        setSearchVisible(isToolbarEnabled());

        setupRecyclerView();
        // These two observers follow the view lifecycle, so they are removed when the view is
        // destroyed and added again with the next view.
        viewModel.getHasSearchMatchLiveData().observe(getViewLifecycleOwner(), this::onAllSelectedChanged);
        viewModel.getSelectionLiveData().observe(getViewLifecycleOwner(), this::onSelectionChanged);
        return binding.getRoot();
    }

    public void setSearchText(String searchText) {
        viewModel.setSearchText(searchText);
    }

    @Nullable
    private CellFilter getCellFilter() {
        Bundle cachedArguments = getCachedArguments();
        // Unwraps what setFilterAndArguments or setFilterArguments wrapped; it returns null when
        // there are no cached arguments.
        return cachedArguments != null ? Parcels.unwrap(cachedArguments.getParcelable("cellFilter")) : null;
    }

    public void setFilterAndArguments(CellFilter cellFilter) {
        Bundle cachedArguments = new Bundle();
        cachedArguments.putParcelable("cellFilter", Parcels.wrap(cellFilter));
        putCachedArguments(cachedArguments);
        // Once the view model exists it also receives the filter, read back from the arguments
        // just stored.
        if (viewModel != null) {
            viewModel.setFilter(getCellFilter());
        }
    }

    private void closeFilter() {
        if (getHostListener() != null) {
            getHostListener().onFiltersReset();
        }
    }

    private void applyFilter() {
        if (getHostListener() != null) {
            getHostListener().onBackRequested();
        }
    }

    @Nullable
    private FilterActionListener getHostListener() {
        return getActivity() instanceof FilterActionListener ? ((FilterActionListener) getActivity()) : null;
    }

    /**
     * The filter observers are tied to the fragment's lifecycle; the list observers are tied to the
     * view's, in onCreateView. The hasSearchMatch stream
     * feeds select-all visibility, and the selection stream feeds the item lists.
     */
    private void setupViewModel() {
        // Scoped to this fragment's ViewModelStore, so a recreated fragment gets the existing
        // instance, and the next line re-applies the stored filter to it.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(FilterValueListViewModel.class);
        viewModel.setFilter(getCellFilter());
        viewModel.getFilterLiveData().observe(this, this::pushFilterChange);
        viewModel.getAllSelectedLiveData().observe(this, this::onApplyRequested);
        // isToolbarEnabled reads apiVersion and the activity, so injection and attachment must
        // already have happened.
        if (isToolbarEnabled()) {
            // Sorting filters default to the default_string label, and all others to any.
            viewModel.setDefaultTitle(getString(
                    viewModel.isSortingMode() ? R.string.default_string : R.string.any));
        }
    }
    private void setupToolbar() {
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        if (activity != null) {
            // The layout's toolbar replaces the activity's action bar, so the up arrow set below
            // belongs to this screen.
            activity.setSupportActionBar(binding.toolbar.toolbar);

            ActionBar supportActionBar = activity.getSupportActionBar();

            if (supportActionBar != null) {
                Drawable backDrawable = DrawableUtils.createTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, R.drawable.ic_back_arrow);
                if (backDrawable != null) {
                    supportActionBar.setHomeAsUpIndicator(backDrawable);
                }
                ActionBarUtils.setBackButtonDescription(getContext(), supportActionBar,
                        getCellFilter().getTitle());
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(true);
            }
            // set the title to header
            binding.toolbar.title.setText(getCellFilter() instanceof ItemSorting ? getContext().getString(R.string.sort_by) : getCellFilter().getTitle());
            // For an ItemSorting filter the apply button is hidden here, overriding the VISIBLE
            // that setSearchVisible set just before calling setupToolbar.
            binding.applyButton.setVisibility(getCellFilter() instanceof ItemSorting ? View.GONE : View.VISIBLE);
        }
        // The toolbar button opens the search view.
        binding.toolbar.button.setOnClickListener(this::onClearSearchClicked);
        setupSearchView();
    }

    private void setupRecyclerView() {
        CellFilter cellFilter = getCellFilter();

        // A missing filter gives the adapter an empty id, and clicks from the adapter go straight
        // to the view model.
        adapter = new FilterAdapter(theme, cellFilter != null ? cellFilter.getId() : "", isToolbarEnabled(), cellFilter instanceof ItemSorting);
        adapter.setListener(viewModel);
        binding.filterList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.filterList.setAdapter(adapter);
        binding.filterList.setHasFixedSize(true);
    }

    private void setupSearchView() {
        // The search logo uses the theme icon color, unlike the white up arrow on the toolbar.
        Drawable backDrawable = DrawableUtils.createTintedDrawable(getContext(), theme.getIconColor(), R.drawable.ic_back_arrow);
        binding.toolbar.searchView.setLogoIcon(backDrawable);
        binding.toolbar.searchView.setOnQueryTextListener(new OnSearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                // Submit adds nothing, because the search text is already pushed on every change.
                return true;
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {
                setSearchText(newText.toString());
            }
        });
        binding.toolbar.searchView.setOnOpenCloseListener(new OnSearchOpenCloseListener() {
            @Override
            public void onOpen() {
                // The select-all row appears only while search is open; closing also empties the
                // query.
                adapter.setShowSelectAll(true);
            }

            @Override
            public void onClose() {
                adapter.setShowSelectAll(false);
                binding.toolbar.searchView.setQuery("", false);
            }
        });
    }

    private void onClearSearchClicked(View view) {
        binding.toolbar.searchView.open(null);
    }

    private void setSearchVisible(boolean enabled) {
        // The toolbar and apply button are shown or hidden together, and setupToolbar runs only
        // when they are shown.
        binding.toolbar.toolbar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.applyButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            setupToolbar();
        }
    }

    private boolean isToolbarEnabled() {
        // True only when the API version is supported and the activity is a FilterActionListener.
        // Under another activity, the fragment has no toolbar or apply button.
        return apiVersion.isSupported() && getHostListener() != null;
    }

    private void onBackClicked(View view) {
        closeFilter();
    }

    private void onApplyRequested(Boolean b) {
        // Only a true emission asks the activity to go back; false does nothing.
        if (b) {
            applyFilter();
        }
    }

    private void onSelectionChanged(FilterValueListViewModel.SelectionState selectionState) {
        if (selectionState != null) {
            adapter.setItems(selectionState.visibleValues, selectionState.selectedValues);
        }
    }

    private void onAllSelectedChanged(final Boolean visible) {
        if (adapter != null) {
            // Posted to the RecyclerView's queue, so the adapter change runs after the current
            // LiveData dispatch instead of inside it.
            binding.filterList.post(() -> updateAdapterSelection(visible));
        }
    }

    private void updateAdapterSelection(final Boolean show) {
        adapter.setVisible(show);
        adapter.notifyDataSetChanged();
    }

    /**
     * The activity takes priority; the parent fragment is used only when the activity is not a
     * listener, and nothing is called if both are absent.
     */
    private void pushFilterChange(CellFilter f) {
        if (getHostListener() != null) {
            getHostListener().applyFilter(f);
        } else if (parentListener != null) {
            parentListener.setFilter(f);
        }

        // In sorting mode each emitted filter logs a sorting event, provided the provider returns
        // a tracker.
        if (viewModel.isSortingMode() && analyticsTracker.get() != null) {
            Map<String, Object> sortingProperties = new HashMap<>();

            sendSortingAnalytics(analyticsTracker.get(), sortingProperties);
        }
        // Keeping the arguments in step lets a recreated fragment restore the latest filter.
        // Unlike setFilterAndArguments, this does not push the filter back into the view model,
        // which emitted it.
        setFilterArguments(f);
    }

    private void sendSortingAnalytics(AnalyticsTracker2 analyticsTracker, Map<String, Object> sortingProperties) {
        // The application name is the current app variant mapped to an analytics role.
        sortingProperties.put(AnalyticsTracker2.EventKey.APPLICATION_NAME.getKey(), RoleMapper.toAnalyticsRole(AppVariant.getCurrent()).getValue());
        // The sort name is the first selected key up to its last '^'. For example, "priority^DESC"
        // gives "priority". A key without '^' is used whole.
        String sortKey = viewModel.getFilter().getSelectedValues().isEmpty() ? null : viewModel.getFilter().getSelectedValues().get(0).getFirst();
        // An empty selection leaves sortKey null, and the default_string text is sent as the sort
        // name instead.
        sortingProperties.put(AnalyticsTracker2.EventKey.FILTER_SORT_NAME.getKey(), sortKey == null ? getString(R.string.default_string) : sortKey.lastIndexOf("^") < 0 ? sortKey : sortKey.substring(0, sortKey.lastIndexOf("^")));

        sortingProperties.put(AnalyticsTracker2.EventKey.APPLET_NAME.getKey(), analyticsTracker.getAppletName());
        sortingProperties.put(AnalyticsTracker2.EventKey.APPLET_TYPE.getKey(), analyticsTracker.getScreenType());

        // All four properties go out together in a single event.
        analyticsTracker.logEvent(AnalyticsTracker2.EventName.OPEN_SORTING_DIALOG.getEventName(), sortingProperties);
    }

    private void setFilterArguments(CellFilter cellFilter) {
        Bundle cachedArguments = new Bundle();
        cachedArguments.putParcelable("cellFilter", Parcels.wrap(cellFilter));
        putCachedArguments(cachedArguments);
    }
}
