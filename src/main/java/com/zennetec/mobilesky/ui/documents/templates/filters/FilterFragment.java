/*
 * Hosts the filter screen: the arguments bundle holds the filters, the mode ordinal, the item
 * count and the count-visibility flag. onCreate loads these into a FilterHostViewModel and then
 * picks a child. A single filter opens its value list directly, and several filters open the
 * filter list. applyFilters rewrites both the arguments and the view model, then picks the child
 * again. The view model's position LiveData drives the count label, and selection and reset events
 * are forwarded to whichever child was shown last. The injected viewModelFactory must be set
 * before onCreate, and onCreateView relies on the view model that onCreate made.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import app.databinding.ParamFilterBinding;

import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends FilterHostFragment {
    public static final String TAG = FilterFragment.class.getSimpleName();

    private ParamFilterBinding binding;
    ViewModelProvider.Factory viewModelFactory;
    private FilterHostViewModel viewModel;

    ColorScheme colorScheme;

    private FilterListener currentChild;

    /**
     * Reverses newInstance's ordinal encoding; a missing key gives 0, the first FilterMode.
     */
    private FilterMode getFilterMode() {
        int result = getArguments().getInt("filterMode", 0);
        return FilterMode.values()[result];
    }

    private ArrayList<CellFilter> getFilters() {
        return getArguments().getParcelableArrayList("filters");
    }

    /**
     * Gives 0 when there are no arguments or the key is absent.
     */
    private int getItemsCount() {
        int count = 0;
        if (getArguments() != null && getArguments().containsKey("itemsCount")) {
            count = getArguments().getInt("itemsCount");
        }
        return count;
    }

    /**
     * Defaults to true when there are no arguments or the key is absent.
     */
    private boolean shouldShowItemsCount() {
        boolean result = true;
        if (getArguments() != null && getArguments().containsKey("showItemsCount")) {
            result = getArguments().getBoolean("showItemsCount", true);
        }
        return result;
    }


    private void updateFilterView() {
        // The single-filter check reads the arguments, while the filter shown comes from the view
        // model's sorted list.
        if (hasSingleFilter()) {
            var filters = viewModel.getSortedFilters(false);
            showFilterValueList(filters.get(0));
        } else {
            showFilterList();
        }
    }

    private void showFilterList() {
        FilterListFragment filterChild = (FilterListFragment) getChildFragmentManager()
                .findFragmentByTag("filter_list");
        var validFilters = new ArrayList<>(viewModel.getSortedFilters(false));
        var filterMode = viewModel.getFilterMode();
        // Reuses a child found by tag and refreshes it in place, always with an empty selection
        // list.
        if (filterChild == null)
            filterChild = FilterListFragment.newInstance(validFilters, new ArrayList<>(), filterMode);
        else
            filterChild.updateFilters(validFilters, new ArrayList<>(), filterMode);
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost that
        // the transaction may not be restored.
        if (!filterChild.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.list_container, filterChild, "filter_list")
                    .commitAllowingStateLoss();
        }

        // Kept so onFilterSelected and resetSelection reach the list that is now shown.
        currentChild = filterChild;
    }

    private void showFilterValueList(CellFilter filter) {
        FilterValueListFragment filterChild =(FilterValueListFragment)
                getChildFragmentManager().findFragmentByTag("filter_value_list");
        if (filterChild == null)
            filterChild = FilterValueListFragment.newInstance(filter);
        else
            filterChild.setFilterAndArguments(filter);
        if (!filterChild.isAdded()){
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.list_container, filterChild, "filter_value_list")
                    .commitAllowingStateLoss();
        }
        currentChild = filterChild;
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterHostViewModel.class);
        viewModel.setFilters(getFilters(), getFilterMode(), getItemsCount(), shouldShowItemsCount());
        // The observer follows the fragment's lifecycle, not the view's.
        viewModel.getPositionLiveData()
                .observe(this, this::onItemsCountChanged);
    }

    /**
     * True when every filter is empty according to FilterUtils.isCellEmpty; an empty list also
     * gives true.
     */
    private Boolean allFiltersMatch(List<CellFilter> updateList) {
        return updateList.stream().allMatch(FilterFragment::matchesFilter);
    }

    private boolean hasSingleFilter() {
        return getFilters() != null && getFilters().size() == 1;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FilterFragment.
     */
    public static FilterFragment newInstance(
            ArrayList<CellFilter> filters,
            FilterMode filterMode,
            int itemsCount,
            boolean showItemCount
    ) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("filters", filters);
        // Stored as an ordinal, so getFilterMode depends on FilterMode's declaration order.
        args.putInt("filterMode", filterMode.ordinal());
        args.putInt("itemsCount", itemsCount);
        args.putBoolean("showItemsCount", showItemCount);
        fragment.setArguments(args);
        return fragment;
    }

    private void onConfirmClick(View unused) {
        confirmSelection();
    }

    private void onResetClick(View unused) {
        resetSelection();
    }

    private static boolean matchesFilter(CellFilter filter) {
        return FilterUtils.isCellEmpty(filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
        updateFilterView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container,
                false);
        binding.setItem(colorScheme);
        binding.setFilter(viewModel);
        // The title view confirms the selection, and the action view resets it.
        binding.titleView.setOnClickListener(this::onConfirmClick);
        binding.actionView.setOnClickListener(this::onResetClick);
        return binding.getRoot();
    }

    public void applyFilters(
            ArrayList<CellFilter> updateList,
            FilterMode filterMode,
            int itemsCount,
            boolean showItemCount
    ) {
        // Writing to the arguments lets a recreated fragment rebuild from the latest filters;
        // "is_filtered" is true when any filter is not empty.
        if (getArguments() != null) {
            getArguments().putBoolean("is_filtered", !allFiltersMatch(updateList));
            getArguments().putParcelableArrayList("filters", updateList);
            getArguments().putInt("filterMode", filterMode.ordinal());
            getArguments().putInt("itemsCount", itemsCount);
            getArguments().putBoolean("showItemsCount", showItemCount);
        }
        viewModel.setFiltersInternal(updateList, filterMode, itemsCount, showItemCount);
        updateFilterView();
    }

    private void onItemsCountChanged(Integer count) {
        // The plural form and the inserted number both come from count.
        String filterItemsLabel = getResources()
                .getQuantityString(R.plurals.filters_items_count, count, count);
        binding.countView.setText(filterItemsLabel);
    }



    /**
     * Dropped when no child has been shown yet.
     */
    public void onFilterSelected(CellFilter filter) {
        if (currentChild != null) {
            currentChild.onFilterChanged(filter);
        }
    }

    @Override
    public void resetSelection() {
        super.resetSelection();
        currentChild.onFilterReset();
    }
}
