/*
 * Shows the list of report filters in one of two modes. Shared mode applies when the API supports
 * shared filters and the host activity implements FilterActionListener. In shared mode a
 * FilterCellAdapter list and a horizontal category strip are used, and clicks go to the activity.
 * In the other mode a plain row adapter is used, and a click hands the value to the parent
 * FilterHostFragment. newInstance and updateFilters store the filters, categories and mode ordinal
 * in the cached arguments. onCreate reads them back into FilterListViewModel, and its LiveData
 * then drive the adapters. The observers use the fragment as lifecycle owner, so they receive
 * values only once it is started, after onCreateView has built the binding and adapters they
 * touch.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

import app.databinding.FilterCellBinding;
import app.databinding.FilterListBinding;

import app.fragment.CachedArgumentsFragment;

import app.performance.PerformanceTraceLogger;

import app.support.AccessibilityHelper;

import app.theme.ColorScheme;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ui.binding.SingleClickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FilterListFragment extends CachedArgumentsFragment implements FilterListener {
    /**
     * Injected by FilterListFragmentMembersInjector. This field and the three below must be set
     * before onCreate, because setupViewModel and onCreateView use them.
     */
    ViewModelProvider.Factory viewModelFactory;

    ColorScheme colorScheme;

    ApiVersion apiVersion;

    PerformanceTraceLogger performanceTraceLogger;

    ServiceNow serviceNow;

    /**
     * Created in onCreate and null until then; onFilterChanged checks for that null, but
     * onFilterReset does not.
     */
    private FilterListViewModel viewModel;
    /**
     * Used only outside shared mode and rebuilt on every onCreateView. The two adapters below are
     * used only in shared mode and are created once per fragment instance.
     */
    private SingleClickAdapter<CellFilter, FilterCellBinding> cellFilterAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Also acts as the shared-mode marker: onCreateView passes filterAdapter != null to
     * setSharedMode.
     */
    private FilterCellAdapter filterAdapter;

    private FilterListBinding binding;

    /**
     * Set in onAttach only when the parent is a FilterHostFragment. onFilterModeChanged and
     * onFilterValueChosen call it without a null check, so they depend on that parent being
     * present.
     */
    private FilterHostFragment parentFragment;
    private MaterialDatePickerFragment datePickerFragment;

    /**
     * One-shot delayed focus announcement; onDestroy disposes it so the callback does not run
     * afterwards.
     */
    private Disposable refreshSubscription;

    /**
     * Checked in setupViewModel (from onCreate) and again in setupFilterLists (from onCreateView).
     * Both checks need the injected apiVersion and an attached activity.
     */
    private boolean isSharedFilterEnabled() {
        return apiVersion.supportsSharedFilters() && getFilterHost() != null;
    }

    /**
     * The parent is told first and the view model second.
     */
    private void onFilterModeChanged(FilterMode mode) {
        parentFragment.setFilterMode(mode);
        viewModel.onFilterModeChanged(mode);
    }

    private FilterActionListener getFilterHost() {
        if (getActivity() instanceof FilterActionListener) {
            return (FilterActionListener) getActivity();
        }
        return null;
    }

    /**
     * The mode is stored as its ordinal and defaults to 0, the first FilterMode constant, when
     * there are no arguments or no key. A stored value outside the enum range makes the values()
     * lookup throw.
     */
    private FilterMode getFilterMode() {
        int mode = 0;
        if (getCachedArguments() != null) {
            mode = getCachedArguments().getInt("filterMode", 0);
        }
        return FilterMode.values()[mode];
    }

    /**
     * Never returns null. A missing bundle or key gives an empty mutable list, so callers can
     * iterate without checks.
     */
    private List<CellFilter> getFilters() {
        ArrayList<CellFilter> filters = null;
        Bundle bundle = getCachedArguments();
        if (bundle != null) {
            filters = bundle.getParcelableArrayList("filters");
        }
        return filters == null ? new ArrayList<>() : filters;
    }

    private List<Category> getCategories() {
        ArrayList<Category> categories = null;
        Bundle bundle = getCachedArguments();
        if (bundle != null) {
            categories = bundle.getParcelableArrayList("categories");
        }
        return categories == null ? new ArrayList<>() : categories;
    }

    /**
     * In shared mode the existing adapters are reused and only their items are replaced, so
     * anything they hold survives a recreated view.
     */
    private void setupFilterLists() {
        if (isSharedFilterEnabled()) {
            if (filterAdapter == null) {
                filterAdapter = new FilterCellAdapter(colorScheme, getContext(), performanceTraceLogger, serviceNow.getProperties());
            }
            filterAdapter.setItems(toDisplayItems(getFilters()));
            filterAdapter.setOnClickListener(this::onFilterClicked);
            binding.list.setAdapter(filterAdapter);

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(colorScheme, requireContext());
            }
            categoryAdapter.updateCategories(getCategories());

            // The description reads the panel title followed by each category title, each
            // separated by a space. For example, title T with categories A and B becomes "T A B".
            StringBuilder accessibilityCategories = new StringBuilder(binding.filterPanel.titleText.getText().toString());
            for (Category category : categoryAdapter.getCategories()) {
                accessibilityCategories.append(" ").append(category.getTitle());
            }
            binding.filterPanel.root.setContentDescription(accessibilityCategories);
            binding.filterPanel.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.filterPanel.recyclerView.setAdapter(categoryAdapter);

        } else {
            cellFilterAdapter = new SingleClickAdapter<>(R.layout.row_cell_filter, this::bindFilterRow);
            cellFilterAdapter.setItemClickListener(this::onFilterValueChosen);
            binding.list.setAdapter(cellFilterAdapter);
        }
        // Runs in both modes and makes the main list vertical; only the category strip is
        // horizontal.
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupViewModel() {
        // The view model is scoped to this fragment, so after recreation the same instance
        // receives loadFilters again. Its maps key entries by id, so reloaded ids replace the old
        // entries rather than duplicating them.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterListViewModel.class);
        if (isSharedFilterEnabled()) {
            // Shared mode ignores the stored mode and always loads with FilterMode.getDefault().
            viewModel.loadFilters(getFilters(), getCategories(), FilterMode.getDefault());
            viewModel.getVisibleFiltersLiveData().observe(this, this::onFiltersLoaded);
            viewModel.getCategoriesLiveData().observe(this, this::onCategoriesLoaded);
            // The loading flag is posted true by clearAllSelections and false by loadFilters. The
            // observer refreshes the adapter only on true.
            viewModel.getLoadingLiveData().observe(this, this::onSelectionsCleared);
        } else {
            viewModel.loadFilters(getFilters(), getCategories(), getFilterMode());
            viewModel.getFiltersLiveData().observe(this, this::onFilterValuesLoaded);
        }
        // Registered in both modes. It receives true when the view model holds more than one
        // category and toggles the filter panel.
        viewModel.getMultiCategoryLiveData().observe(this, this::onLoadingChanged);
    }

    /**
     * A date filter opens a picker on a clone, so the listed filter object is not edited directly.
     * The isAdded guard stops a second picker from stacking on an open one. Any other filter first
     * sets the refresh flag, which is true only for an ItemSorting while an accessibility service
     * is on, and is then passed to the host activity when present.
     */
    private void onFilterClicked(CellFilter item) {
        if (item instanceof DateFilter) {
            if (!(datePickerFragment != null && datePickerFragment.isAdded())) {
                datePickerFragment = MaterialDatePickerFragment.Companion.newInstance((DateFilter) item.clone());
                datePickerFragment.show(getChildFragmentManager(), MaterialDatePickerFragment.class.getSimpleName());
            }
        } else {
            viewModel.setRefreshPending(AccessibilityHelper.helper.isAccessibilityServiceEnabled(requireContext()) && item instanceof ItemSorting);
            if (getFilterHost() != null) {
                getFilterHost().onFilterSelected(item);
            }
        }
    }

    /**
     * Every row gets the localized "none" string as its title alongside the filter and color
     * scheme.
     */
    private void bindFilterRow(CellFilter item, FilterCellBinding binding) {
        String noneString = getString(R.string.none_value);
        binding.setTitle(noneString);
        binding.setFilter(item);
        binding.setViewModel(colorScheme);
    }

    private void onFilterValueChosen(CellFilter filter) {
        parentFragment.updateFilter(filter);
    }

    /**
     * The Long is the timer's tick value and is not used. Nothing is sent when the binding is
     * missing or the list has no first child, for example on an empty list.
     */
    private void announceFilterChange(Long l) throws Throwable {
        if (binding != null && binding.list.getChildAt(0) != null) {
            binding.list.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * The empty text follows the size of the incoming list, not of the list returned by
     * toDisplayItems.
     */
    private void onFiltersLoaded(List<CellFilter> filters) {
        filterAdapter.setItems(toDisplayItems(filters));
        binding.emptyText.setVisibility(filters.size() == 0 ? View.VISIBLE : View.GONE);
        // The flag is cleared before scheduling, so later list updates do not announce again. The
        // 250 ms timer runs on a scheduler that posts to the main looper's Handler, so
        // announceFilterChange touches the views on the UI thread.
        if (viewModel.isRefreshPending()) {
            viewModel.setRefreshPending(false);
            // Move accessibility focus to the first row once the list has been redrawn
            refreshSubscription = Observable.timer(250L, TimeUnit.MILLISECONDS,
                    Schedulers.from(new Handler(Looper.getMainLooper())::post)).subscribe(this::announceFilterChange);
        }
    }

    private void onCategoriesLoaded(List<Category> categories) {
        // The explicit notifyDataSetChanged redraws the strip after the categories are replaced.
        categoryAdapter.updateCategories(categories);
        categoryAdapter.notifyDataSetChanged();
    }

    private void onSelectionsCleared(Boolean isClear) {
        if (isClear) {
            filterAdapter.refresh();
        }
    }

    private void onFilterValuesLoaded(List<CellFilter> filters) {
        cellFilterAdapter.setItems(toDisplayItems(filters));
        binding.emptyText.setVisibility(filters.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The value is the view model's multi-category flag: true for more than one category shows the
     * filter panel, and false hides it.
     */
    private void onLoadingChanged(Boolean multiCategory) {
        binding.filterPanel.root.setVisibility(multiCategory ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the host. Before onCreate there is no view model and the change is dropped.
     * updateSelection needs the filter id to be already loaded in the view model.
     */
    @Override
    public void onFilterChanged(CellFilter filter) {
        if (viewModel != null) {
            viewModel.updateSelection(filter.getId(), filter.getSelectedValues());
        }
    }

    /**
     * Unlike onFilterChanged, there is no null check, so this must only be called after onCreate.
     */
    @Override
    public void onFilterReset() {
        viewModel.clearAllSelections();
    }

    /**
     * The lists are copied into ArrayList<Parcelable> and the mode is stored as its ordinal,
     * matching the keys and types that getFilters, getCategories and getFilterMode read back.
     */
    public static FilterListFragment newInstance(List<? extends CellFilter> filters, List<Category> categories, FilterMode mode) {
        FilterListFragment fragment = new FilterListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("filters", new ArrayList<Parcelable>(filters));
        bundle.putParcelableArrayList("categories", new ArrayList<Parcelable>(categories));
        bundle.putInt("filterMode", mode.ordinal());
        fragment.putCachedArguments(bundle);
        return fragment;
    }

    /**
     * Needs the view model to exist. For example, if the first filter has id "f1", the whole
     * sorted list held by the view model is returned and the passed list is ignored. If the first
     * filter is null or its id is null or "", the passed list is returned as is.
     */
    private List<CellFilter> toDisplayItems(List<CellFilter> filters) {
        //When the first filter has a non-empty id, show the sorted filters held by the ViewModel instead
        return filters.size() > 0 && filters.get(0) != null && filters.get(0).getId() != null
                && !filters.get(0).getId().equals("") ? viewModel.getFilters() : filters;

    }

    /**
     * onCreateView passes true exactly when the shared-mode adapter exists. On true, the overlay
     * and mode switcher are hidden, the filter panel is shown and the empty text is replaced. On
     * false, the overlay and switcher are shown and the panel is shown only when the API supports
     * shared filters.
     */
    private void setSharedMode(boolean empty) {
        binding.overlay.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.modeSwitcher.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.filterPanel.root.setVisibility(empty || apiVersion.supportsSharedFilters() ? View.VISIBLE : View.GONE);
        if (empty) {
            binding.emptyText.setText(R.string.no_shared_filters_un_select_a_category);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the parent is not a FilterHostFragment, parentFragment is left as it was, which is
        // null on first attach.
        if (getParentFragment() != null && getParentFragment() instanceof FilterHostFragment) {
            parentFragment = (FilterHostFragment) getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and its observers are set up before any view exists; values reach the
        // observers only once the fragment is started.
        setupViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_list, container, false);
        binding.setTemplate(colorScheme);
        setupFilterLists();
        // This must run after setupFilterLists, because it reads whether the shared-mode adapter
        // was just created.
        setSharedMode(filterAdapter != null);
        binding.modeSwitcher.setFilterMode(getFilterMode());
        binding.modeSwitcher.setOnFiltersModeChangeListener(this::onFilterModeChanged);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposing here stops the pending focus announcement from running on a destroyed
        // fragment.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * When cached arguments exist, the three keys are overwritten and stored again. The view model
     * is then reset from whatever the arguments now hold. With no arguments, getFilters and
     * getCategories give empty lists, so the view model is reset to empty.
     */
    public void updateFilters(List<? extends CellFilter> filters, List<Category> categories, FilterMode mode) {
        Bundle bundle = getCachedArguments();
        if (bundle != null) {
            bundle.putParcelableArrayList("filters", new ArrayList<Parcelable>(filters));
            bundle.putParcelableArrayList("categories", new ArrayList<Parcelable>(categories));
            bundle.putInt("filterMode", mode.ordinal());
            putCachedArguments(bundle);
        }
        if (viewModel != null) {
            viewModel.resetFilters(getFilters(), getCategories(), getFilterMode());
        }
    }
}
