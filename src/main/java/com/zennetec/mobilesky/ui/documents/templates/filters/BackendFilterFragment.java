/*
 * Hosts a list of backend report filters and turns the user's choices into ListParamFilterValue
 * request parameters, which are returned to the calling activity. All data lives in a Bundle that
 * getCachedArguments fetches from the user session, using a key carried in the activity intent.
 * Every getter reads that Bundle again, and saveFilters and saveCategories write back into it.
 * onCreate builds the view model before onCreateView observes it; then either an error message or
 * a FilterListFragment child is shown. getFilterMap narrows the stored filters to those shared by
 * the chosen categories and drives the button flags. On apply, returnResult validates the filters,
 * runs buildParams and the per-type operation builders, and finishes the activity with RESULT_OK.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonPrimitive;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.BundleExtensionsKt;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Range;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.databinding.ButtonPanelBinding;
import app.support.AccessibilityHelper;
import app.support.DrawableUtils;
import app.theme.ColorScheme;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import logging.Logger;

import org.parceler.Parcels;

import util.ListUtils;

/**
 * Subclass of FilterHostFragment that builds the backend filter parameters
 */
public class BackendFilterFragment extends FilterHostFragment {

    /**
     * Data-bound layout, null until onCreateView, which is why the LiveData callbacks check it
     * before use.
     */
    private ButtonPanelBinding binding;

    /**
     * Created in onCreate by initViewModel. observeViewModel, setApplyEnabled and setClearEnabled
     * all dereference it, so it must exist before onCreateView and before any getFilterMap(true)
     * call.
     */
    private FilterHostViewModel viewModel;

    /**
     * Assigned only by showFilterList, to the child FilterListFragment; selectAllCategory and
     * onSubmitSuccess call onFilterReset on it.
     */
    private FilterListener listFragment;

    /**
     * Injected and used as the layout's data-binding model in onCreateView.
     */
    @Inject
    ColorScheme colorScheme;

    /**
     * Used by initViewModel to obtain the FilterHostViewModel scoped to this fragment.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static final String TAG = BackendFilterFragment.class.getSimpleName();

    /*
     * Basic UI stuff
     */

    private void observeViewModel() {

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again by the next onCreateView. showResults, set through setClearEnabled,
        // drives the binding's expanded flag.
        viewModel.getShowResultsLiveData().observe(getViewLifecycleOwner(),
                this :: onBindingFlagChanged);

        // emptyState, set through setApplyEnabled and onSubmitSuccess, drives the binding's
        // loading flag.
        viewModel.getEmptyStateLiveData().observe(getViewLifecycleOwner(),
                this :: onEmptyFlagChanged);

    }

    private void onBindingFlagChanged( Boolean value) {
        if (binding != null) {
            binding.setExpanded(value);
        }
    }

    private void onEmptyFlagChanged(Boolean value) {
        if (binding != null) {
            binding.setLoading(value);
        }
    }

    /**
     * Takes no arguments: all data reaches the fragment through getCachedArguments and the
     * activity intent.
     */
    public static BackendFilterFragment newInstance() {
        return new BackendFilterFragment();
    }

    private void setupToolbar() {
        // Toolbar setup is skipped when the fragment is detached, but the button below is still
        // shown and wired.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar.toolbar);
            ActionBar supportActionBar = activity.getSupportActionBar();

            if (supportActionBar != null) {
                // Shows a white-tinted clear icon in place of the default up indicator.
                supportActionBar.setHomeAsUpIndicator(DrawableUtils.createTintedDrawable(getContext(), R.color.white, com.zennetec.requestor.mam.blackberry.R.drawable.ic_clear));
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowHomeEnabled(true);
            }

            binding.toolbar.title.setText(com.zennetec.requestor.mam.blackberry.R.string.filters);
        }
        // Shown here unconditionally; loadFilterListIfValid, which runs right after in
        // onCreateView, hides it again if showErrorIfNeeded reports an error.
        binding.button.setVisibility(View.VISIBLE);
        binding.button.setOnClickListener( this ::onSubmitClick);
        binding.button.setOnClickListener( this ::onApplyClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the binding must exist before the observers, the toolbar and the error or
        // list setup touch it, and viewModel was already made in onCreate.
        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.blackberry.R.layout.fragment_server_filter, container, false);

        binding.setModel(colorScheme);
        observeViewModel();
        setupToolbar();
        loadFilterListIfValid();

        return binding.getRoot();
    }
    private void showFilterList() {
        // The "filter_list" tag lets a recreated view reuse the existing child FilterListFragment
        // and only push fresh filters, categories and the default mode into it.
        FilterListFragment fragment = (FilterListFragment) getChildFragmentManager().findFragmentByTag("filter_list");
        if (fragment == null) {
            // Passing true yields the category-narrowed filters plus the "" sorting entry, and as
            // a side effect of getFilterMap it also updates the apply and clear flags.
            fragment = FilterListFragment.newInstance(getFilterList(true), getCategories(), FilterMode.getDefault());
        } else {
            fragment.updateFilters(getFilterList(true), getCategories(), FilterMode.getDefault());
        }
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the transaction run even after the host's state was
            // saved, at the cost of losing it if that state is later restored.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(com.zennetec.requestor.mam.blackberry.R.id.list_container, fragment, "filter_list")
                    .commitAllowingStateLoss();
        }
        listFragment = fragment;
    }

    private boolean showErrorIfNeeded() {
        // With no cached Bundle this returns false without touching the views, so the list is
        // still shown, with empty data.
        final Bundle arguments = getCachedArguments();
        if (arguments == null) {
            return false;
        }

        List filters = (List) Parcels.unwrap(arguments.getParcelable("be_filters"));
        // The API error flag wins over an empty list. If the flag is set, the contact-admin
        // message is shown. Otherwise a null or empty "be_filters" list shows the try-again
        // message, and -1 means no error. Example: flag false and list [] gives
        // error_server_try_again, hides the button and returns true.
        boolean errorOccurred = arguments.getBoolean("filter_api_error", false);

        int errorMessage = -1;
        if (errorOccurred) {
            errorMessage = com.zennetec.requestor.mam.blackberry.R.string.error_occurred_contact_admin;
        } else if (filters == null || filters.isEmpty()) {
            errorMessage = com.zennetec.requestor.mam.blackberry.R.string.error_server_try_again;
        }

        if (errorMessage != -1) {
            binding.title.setText(errorMessage);
            binding.title.setVisibility(View.VISIBLE);
            binding.button.setVisibility(View.GONE);
            binding.button.setVisibility(View.GONE);
            return true;
        } else {
            // No error: the message is hidden and the button shown.
            binding.title.setVisibility(View.GONE);
            binding.button.setVisibility(View.VISIBLE);
            binding.button.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private void loadFilterListIfValid() {
        // The child list is created only when no error is shown, so listFragment stays null in the
        // error case.
        if (!showErrorIfNeeded()) {
            showFilterList();
        }
    }

    /*
     * Data Handling
     */

    private void initViewModel() {
        // viewModel must be assigned before the next line, because getFilterList(true) reaches
        // getFilterMap, which calls setApplyEnabled and setClearEnabled on it.
        viewModel  = new ViewModelProvider(this, viewModelFactory).get(FilterHostViewModel.class);

        viewModel.setFilters(getFilterList(true), FilterMode.getDefault(), 0, false);

    }

    public boolean isMultiSelectionOrAll() {
        // Counts selected categories that carry at least one item sorting id and returns true at
        // the second one; a selected category whose id is the id_all string returns true at once.
        // Example: A is selected with sorts [s1], B is selected with none, C is selected with
        // [s2]. The count is 1 at A, unchanged at B and 2 at C, so the result is true.
        int selectionCount = 0;
        for(Category item: getCategories()) {
            if (item.isSelected() && item.getItemSortingIds().size() > 0) {
                if (++selectionCount > 1) return true;
            }
            if (item.getId().equals(requireContext().getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.id_all)) &&
                    item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private boolean isAllCategorySelected() {
        // True when any category with the id_all id is selected, whatever the other categories'
        // selection.
        String allCategory_id = requireContext().getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.id_all);
        List<Category> categories = getCategories();
        for (Category item : categories) {
            if (item.isSelected() && item.getId().equals(allCategory_id)) {
                return true;
            }
        }
        return false;
    }

    private boolean allFiltersEmpty(List<CellFilter> filters) {
        // allMatch is true for an empty list, so having no filters counts as all empty here and as
        // all valid below.
        return filters.stream().allMatch(FilterUtils::isCellEmpty);
    }

    private boolean allFiltersValid(List<CellFilter> filters) {
        return filters.stream().allMatch(FilterUtils::isCellRangeValid);

    }

    /**
     * Collects each pair's second element, the id that buildSortingFilter compares against
     * category sorting ids.
     */
    private static void addSelectedValue(List<String> selectionValues, Pair selectedValue) {
        selectionValues.add(selectedValue.getSecond());
    }

    /**
     * True when the pair's second element equals value; that element must not be null.
     */
    private static boolean matchesValue(String value, Pair value2) {
        return value2.getSecond().equals(value);
    }

    /**
     * @param filterMap - the search filters we're building params off of
     * @return an arraylist of ListParamFilterValues built from the filter map
     */
    private ArrayList<ListParamFilterValue> buildParams(Map<String, CellFilter> filterMap) {
        // The result always holds exactly one ListParamFilterValue, which combines the conditions,
        // the category ids and the sorting.
        ArrayList<ListParamFilterValue> listParamFilterValue = new ArrayList<>();
        ArrayList<ListParamFilterValue.FilterConditions> filterConditions = new ArrayList<>();
        /* Handle Filters */
        for (Map.Entry<String, CellFilter> pair : filterMap.entrySet()) {
            String id = pair.getKey();
            // Sorting entries, including the "" one from getFilterMap, are skipped here and
            // handled below; addFilterConditions also drops entries that are not FiltersModel or
            // are empty.
            if(!(pair.getValue() instanceof ItemSorting)) {
                addFilterConditions(filterConditions, id, pair.getValue());
            }
        }
        /* Handle Sorting */
        ArrayList<ListParamFilterValue.ItemSortings> itemSortings = null;
        // "" is the key getFilterMap uses for the combined sorting filter.
        CellFilter sortingFilter = filterMap.get("");

        if(sortingFilter != null) {
            List<Pair> selectedValue = (sortingFilter.getSelectedValues());
            // Only the first selected sort is sent. Its second element is the sort id, and the
            // text after the last '^' in its first element is parsed as the boolean flag. Example:
            // "x^true" gives lastIndexOf 1, substring "true", so true. Without a '^' the whole
            // string is parsed, so anything but "true" in any case gives false. itemSortings stays
            // null when nothing is selected.
            if (!selectedValue.isEmpty() && selectedValue.get(0) != null) {
                Pair value = selectedValue.get(0);
                ListParamFilterValue.ItemSortings part = new ListParamFilterValue.ItemSortings(value.getSecond(),Boolean.parseBoolean(value.getFirst().substring(value.getFirst().lastIndexOf("^")+1)));
                itemSortings = new ArrayList<>();
                itemSortings.add(part);
            }
        }

        /* Handle categories */
        List<String> selectedCatIds = new ArrayList<>();
        // When the id_all category is selected, getSelectedCategories returns every category, so
        // every other category's id is sent; the id_all id itself never is.
        for(Category category: getSelectedCategories()) {
            if (!category.getId().equals(getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.id_all))) {
                selectedCatIds.add(category.getId());
            }
        }

        // getFilterId may be null when no cached Bundle exists.
        ListParamFilterValue filters = new ListParamFilterValue(getFilterId(),filterConditions,selectedCatIds,itemSortings);
        listParamFilterValue.add(filters);

        return listParamFilterValue;
    }

    /**
     * @return arraylist of Categories in the model
     */
    @NonNull
    private ArrayList<Category> getCategories(){
        // Returns an empty list, never null, when the Bundle or its "be_filter_categories" entry
        // is missing.
        Bundle bundle = getCachedArguments();
        if (bundle != null) {
            ArrayList<Category> list = Parcels.unwrap(bundle.getParcelable("be_filter_categories"));
            if(list != null) {
                return list;
            }
        }
        return new ArrayList<>();
    }

    /**
     * @return arraylist of CellFilters from the model
     */
    @NonNull
    private ArrayList<CellFilter> getFilterList( boolean getAll) {
        // Values come in HashMap order, not the stored order. getAll chooses getFilterMap's
        // category-narrowed form, which also updates the apply and clear flags, over the raw
        // stored map.
        HashMap<String, CellFilter> filterMap = getFilterMap(getAll);
        return new ArrayList<>(filterMap.values());
    }

    /**
     * @return filter id
     */
    private String getFilterId(){
        // Null when there is no Bundle; otherwise the "filter_id" entry, which may itself be
        // absent.
        Bundle bundle = getCachedArguments();
        if (bundle == null) {
            return null;
        }
        return bundle.getString("filter_id");
    }

    /**
     * @param filterMap Map of search filters which is used to get list of sort values and order
     * @param selectedCategoryIds List of item sorting ids of the selected categories
     * @return Combined selection and sorting list
     */
    private CellFilter buildSortingFilter(List<String> selectedCategoryIds, HashMap<String, CellFilter> filterMap) {
        CellFilter sortingList = new ItemSorting();
        List<Pair> sortAll = new ArrayList<>();
        List<String> sortSelectedIds = new ArrayList<>();
        // In the raw map, "" holds the first stored filter when it is an ItemSorting. The second
        // elements of its selected pairs are the ids of the current sort.
        CellFilter defaultFilter = filterMap.get("");
        List<Pair> sortDefaultValues = null;
        if (defaultFilter == null || defaultFilter.getSelectedValues().isEmpty()) {
            sortDefaultValues=null;
        } else {
            sortDefaultValues = defaultFilter.getSelectedValues();
            sortDefaultValues.forEach(selectedValue -> addSelectedValue(sortSelectedIds, selectedValue));
        }
        // Only ids that map to an ItemSorting add anything; ids with no filter, or with a filter
        // of another type, are ignored.
        for(String id : selectedCategoryIds) {
            CellFilter filter = filterMap.get(id);
            if (filter instanceof ItemSorting && !id.equals("")) {
                sortAll.addAll(filter.getSortingAllValues()); //create list of all possible sort options
                // When this sort id is one of the chosen ones, the saved selection is filtered
                // down to pairs with that id and becomes the new filter's selection. Example:
                // saved [("x^true","s1")] with ids [s1, s2] puts both filters' options into
                // sortAll and keeps the selection [("x^true","s1")]. If s1 were not among the ids,
                // the new filter would have no selection.
                for(String selectedId: sortSelectedIds) {
                    if (id.equals(selectedId) && sortDefaultValues != null) {
                        // take sortings from cell filter
                        sortDefaultValues=sortDefaultValues.stream().filter(pair -> matchesValue(selectedId, pair)).collect(Collectors.toList());
                        sortingList.setSelection(sortDefaultValues);
                    } else {
                        continue;
                    }
                }
            }
        }
        // Options otherwise keep the order of the given category ids; only this case applies
        // Pair's natural ordering.
        if(getFilterId().equals(getString(com.zennetec.requestor.mam.blackberry.R.string.default_filter)) || isMultiSelectionOrAll()) { //sort all options alphabetically
            Collections.sort(sortAll);
        }
        sortingList.addSortingValue(sortAll);
        return sortingList;
    }

    /**
     * @param string string to convert
     * @return the parsed number, or an empty string if the text is not a number
     */
    private JsonPrimitive parseNumber(String string) {
        JsonPrimitive primitive;
        try {
            // The stored value is dot-decimal, so it is read in the US format whatever the device
            // locale; text that cannot be parsed becomes an empty string.
            Number output = NumberFormat.getInstance(Locale.US).parse(string);
            // parse reads the longest leading number, ignores any trailing text, and returns a
            // Long when the value is whole. Examples: "1,234.50" gives 1234.5, "7.0" gives 7 and
            // "12kg" gives 12.
            if(output != null) {
                primitive = new JsonPrimitive(output);
            } else {
                primitive = new JsonPrimitive("");
            }
        } catch (ParseException e) {
            Logger.e(e);
            primitive = new JsonPrimitive("");
        }
        return primitive;
    }

    void saveFilters(List<CellFilter> newFilters) {
        // Writes a copy into the session-held Bundle, so later getFilterMap and getFilterList
        // calls read the new list. It does nothing when the Bundle is missing and, unlike
        // saveCategories, does not refresh the child list.
        final Bundle arguments = getCachedArguments();
        if (arguments != null) {
            arguments.putParcelable("be_filters",Parcels.wrap(new ArrayList<>(newFilters)));
        }
    }

    /**
     * Called by getFilterMap(true) with whether any kept filter, or the built sort, has a
     * selection.
     */
    void setApplyEnabled(boolean enabled) {
        viewModel.setEmptyState(enabled);
    }

    /**
     * Called by getFilterMap(true) with the same value as setApplyEnabled.
     */
    void setClearEnabled(boolean enabled) {
        viewModel.setShowResults(enabled);
    }

    private void selectAllCategory() {
        // Runs only when the host context implements FilterActionListener: the first category with
        // the id_all id is selected and reported to it. listFragment.onFilterReset runs either way
        // and relies on showFilterList having run.
        if (getContext() instanceof FilterActionListener) {
            List<Category> categories = getCategories();
            for (Category category : categories) {
                if (getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.id_all).equals(category.getId())) {
                    category.setSelected(true);
                    ((FilterActionListener) getContext()).onCategorySelected(category);
                    break;
                }
            }
        }
        listFragment.onFilterReset();
    }

    /**
     * Clears every ItemSorting in the raw stored map and passes each one to the host's
     * applyFilter. It does nothing unless the host implements FilterActionListener, which the cast
     * in resetSortingFilter depends on.
     */
    private void resetSortingFilters() {
        if (getContext() instanceof FilterActionListener) {
            getFilterList(false).forEach(cellFilter -> resetSortingFilter(cellFilter));
        }
    }

    private void resetSortingFilter(CellFilter cellFilter) {
        if (cellFilter instanceof ItemSorting) {
            cellFilter.clearSelection();
            ((FilterActionListener) getContext()).applyFilter(cellFilter);
        }
    }

    /**
     * Unlike showFilterList, this does nothing when the child has not been added yet.
     */
    void refreshFilterList() {
        FilterListFragment fragment = (FilterListFragment) getChildFragmentManager().findFragmentByTag("filter_list");
        if (fragment != null) {
            fragment.updateFilters(getFilterList(true), getCategories(), FilterMode.getDefault());
        }
    }

    void returnResult(Map<String, CellFilter> filterMap) {
        ArrayList<CellFilter> filters = new ArrayList<>(filterMap.values());
        // If any range is invalid, an error snackbar is shown and the activity stays open with
        // nothing returned.
        if (!allFiltersValid(filters)) {
            AlertSnackbars.makeErrorAlert(getString(com.zennetec.requestor.mam.blackberry.R.string.err_validate_filters))
                    .show(binding.getRoot());
            return;
        }
        ArrayList<ListParamFilterValue> listParamFilterValue = buildParams(filterMap);
        /* Return Intent */
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("be_params",Parcels.wrap(listParamFilterValue));
        // is_filtered is false when every filter is empty, and also when there are none.
        bundle.putBoolean("is_filtered", !allFiltersEmpty(filters)); //if the filters are empty we're not filtered
        // Returns the raw stored filters from getFilterList(false) and the full category list,
        // rather than the narrowed map passed in.
        bundle.putParcelable("be_filters", Parcels.wrap(getFilterList(false)));
        bundle.putParcelable("be_filter_categories", Parcels.wrap(getCategories()));
        // The Bundle goes through wrapBundle under FILTER_ACTIVITY_BUNDLE_CACHE_KEY, the same key
        // name that getCachedArguments reads from the intent.
        returnIntent.putExtras(BundleExtensionsKt.wrapBundle(bundle,FilterActivity.FILTER_ACTIVITY_BUNDLE_CACHE_KEY));
        // The result is set before finish so the calling activity receives this intent.
        getActivity().setResult(Activity.RESULT_OK,returnIntent);
        getActivity().finish();
    }

    void saveCategories(List<Category> newCategories) {
        // Stores a copy, then refreshes the child list, because the category choice changes which
        // filters getFilterMap(true) keeps.
        final Bundle arguments = getCachedArguments();
        if (arguments != null) {
            ArrayList<Category> categories = new ArrayList<>(newCategories);
            arguments.putParcelable("be_filter_categories", Parcels.wrap(categories));
        }
        refreshFilterList();
    }

    private void onSubmitClick(View v) {
        // The button's own label becomes the first word of the accessibility announcement.
        onSubmitSuccess(binding.button.getText().toString());
    }

    private void onApplyClick(View v) {
        // true applies the category narrowing, so only filters shared by the chosen categories,
        // plus the built sorting entry, are validated and sent.
        returnResult(getFilterMap(true));
    }

    private void onSubmitSuccess(String string) {
        // Resets the inherited selection, the child list and the stored sort choices in turn. Then
        // emptyState is set true and the id_all category is reselected, which resets the child
        // list again.
        super.resetSelection();
        listFragment.onFilterReset();
        resetSortingFilters();
        viewModel.setEmptyState(true);
        selectAllCategory();

        // Example: a button labelled "Clear" gives the announcement "Clear Successfully".
        String desc = String.format("%1$s Successfully", string);

        AccessibilityHelper.helper.sendAccessibilityAnnouncement(getContext(), desc);
    }

    /**
     * @return Map of filter ids and cellFilters
     */
    private HashMap<String, CellFilter> getFilterMap( boolean getSelected) {
        HashMap<String, CellFilter> map = new HashMap<>();
        Bundle bundle = getCachedArguments();
        if (bundle != null) {
            List<CellFilter> list = (Parcels.unwrap(bundle.getParcelable("be_filters")));
            if (!ListUtils.isNullOrEmpty(list)) {
                // The first stored filter is also keyed under "" when it is an ItemSorting. This
                // lets buildSortingFilter and buildParams find it as the current sort as well as
                // under its own id.
                if (list.get(0) instanceof ItemSorting) {
                    map.put("", list.get(0));
                }
                // A later filter whose id is already present replaces the earlier one.
                for (CellFilter filter : list) {
                    map.put(filter.getId(), filter);
                }
            }
        }
        // The raw map is returned as is, and the apply and clear flags are left untouched.
        if(!getSelected) {
            return map;
        }

        List<Category> categories = getCategories();
        HashMap<String, CellFilter> newMap = new HashMap<>();
        String allCategory_id = requireContext().getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.id_all);
        // With no categories, the raw map is returned and the apply and clear flags keep their
        // values.
        if (!categories.isEmpty()) {
            List<String> categoryFilterIds = null;
            List<String> categorySortIds = null;
            boolean isListingWithEntries = false;
            boolean isAllCategorySelected = isAllCategorySelected();

            // Builds the intersection of filter-condition ids and item-sorting ids. When id_all is
            // selected, this runs over every category except id_all, ignoring their own selection;
            // otherwise it runs over the selected ones. Example: A has [f1, f2] and B has [f2,
            // f3], so after retainAll only [f2] remains.
            for (Category category : categories) {
                if (isAllCategorySelected) {
                    if (category.getId().equals(allCategory_id)) {
                        continue;
                    }

                    if (categoryFilterIds == null) {
                        categoryFilterIds = new ArrayList<>(category.getFilterConditionIds());
                    } else {
                        categoryFilterIds.retainAll(category.getFilterConditionIds());
                    }

                    if (categorySortIds == null) {
                        categorySortIds = new ArrayList<>(category.getItemSortingIds());
                    } else {
                        categorySortIds.retainAll(category.getItemSortingIds());
                    }
                } else if (category.isSelected()) {
                    if (categoryFilterIds == null) {
                        categoryFilterIds = new ArrayList<>(category.getFilterConditionIds());
                    } else {
                        categoryFilterIds.retainAll(category.getFilterConditionIds());
                    }

                    if (categorySortIds == null) {
                        categorySortIds = new ArrayList<>(category.getItemSortingIds());
                    } else {
                        categorySortIds.retainAll(category.getItemSortingIds());
                    }
                }
            }

            // If no category qualified, both lists stay null, and an empty map is returned with
            // both flags false.
            if (categoryFilterIds != null) {
                for (String filterId : categoryFilterIds) {
                    CellFilter filter = map.get(filterId);
                    if (filter != null) {
                        newMap.put(filterId, filter);
                        // Every listed filter that exists is kept, but isListingWithEntries turns
                        // true only once one of them has a selected value, and then stays true.
                        if (!isListingWithEntries && filter.getSelectedValues().isEmpty()) continue;
                        isListingWithEntries = true;
                    }
                }
            }

            if (categorySortIds != null) {
                // The "" entry of the result is a freshly built sorting filter limited to the
                // shared sort ids, not the stored one.
                CellFilter sortingList = buildSortingFilter(categorySortIds, map);
                if (!isListingWithEntries && sortingList.getSelectedValues().isEmpty()) {
                    // NO-OP
                } else {
                    isListingWithEntries = true;
                }

                newMap.put("", sortingList);
            }
            // Both flags get the same value: true when any kept filter, or the sort filter, has a
            // selection.
            setApplyEnabled(isListingWithEntries);
            setClearEnabled(isListingWithEntries);
            return newMap;
        }

        return map;
    }

    private List<Category> getSelectedCategories() {
        String allCategory_id = requireContext().getResources().getString(com.zennetec.requestor.mam.blackberry.R.string.id_all);
        List<Category> selectedCategories = new ArrayList<>();
        List<Category> allCategories = getCategories();
        for (Category category : allCategories) {
            // Once a selected id_all category is met, the whole category list, id_all included, is
            // returned in place of the picks gathered so far.
            if (category.getId().equals(allCategory_id) && category.isSelected()) {
                selectedCategories = allCategories;
                break;
            } else if (category.isSelected()) {
                selectedCategories.add(category);
            }
        }
        return selectedCategories;
    }

    private void addFilterConditions(List<ListParamFilterValue.FilterConditions> filterConditions,String id, CellFilter filter) {
        // Cells that are not FiltersModel, and cells FilterUtils counts as empty, add nothing.
        if (!(filter instanceof FiltersModel)) return;
        if(FilterUtils.isCellEmpty(filter)) return;
        FiltersModel model = (FiltersModel) filter;
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        /* Check filter type */
        if (model instanceof BoxFilter) {
            operations = boxOperations((BoxFilter) model);
        } else if (model instanceof TextFilter) {
            operations = textOperations((TextFilter)model);
        } else if (model instanceof BooleanFilter) {
             operations = booleanOperations((BooleanFilter)model);
        } else if (model instanceof ListFilter) {
             operations = listOperations((ListFilter)model);
        } else if (model instanceof DateFilter) {
            operations = dateOperations((DateFilter)model);
        } else if (model instanceof SliderFilter) {
            operations = sliderOperations((SliderFilter)model);
        } else if (model instanceof DurationFilter) {
            operations = durationOperations((DurationFilter) model);
        }
        // A condition is added only when its builder produced at least one operation; it carries
        // the id, the model's encryption context string and the operations.
        if(!operations.isEmpty()) {
            String encStr = model.getEncryptionContextString();
            ListParamFilterValue.FilterConditions condition = new ListParamFilterValue.FilterConditions(id,encStr,operations);
            filterConditions.add(condition);
        }

    }

    private ArrayList<ListParamFilterValue.Operations> booleanOperations(BooleanFilter model) {
        List<Pair> selection = model.getSelectedValues();
        String operator = model.getOperator().getId();
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        if(!selection.isEmpty()) {
            ArrayList<JsonPrimitive> values = new ArrayList<>();
            // Only the first selection is sent; its first element gives true only for "true" in
            // any case, and anything else gives false.
            boolean result = Boolean.parseBoolean(selection.get(0).getFirst());
            JsonPrimitive formatted = new JsonPrimitive(result);
            values.add(formatted);

            operations.add(new ListParamFilterValue.Operations(operator,values));
        }

        return operations;
    }

    private ArrayList<ListParamFilterValue.Operations> boxOperations(BoxFilter model ){
        List<Pair> selection = model.getSelectedValues();

        // Index 0 of the selection pairs with the range's from operator, and every later index
        // with its to operator. Empty entries are skipped but keep their index, so ["", "10"]
        // gives a single to operation with 10.
        String operatorFrom = model.getRange().getFrom().getId();
        String operatorTo = model.getRange().getTo().getId();
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        for(int i = 0; i < selection.size(); i++){
            String value = selection.get(i).getFirst();

            if(value == null || value.isEmpty()) continue;

            ArrayList<JsonPrimitive> values = new ArrayList<>();
            // Numbers go through parseNumber, so text it cannot read is sent as an empty string.
            values.add(parseNumber(value));
            if(i == 0) {
                operations.add(new ListParamFilterValue.Operations(operatorFrom,values));

            } else {
                operations.add(new ListParamFilterValue.Operations(operatorTo,values));
            }
        }

        return operations;
    }

    private ArrayList<ListParamFilterValue.Operations> dateOperations(DateFilter model){
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        /* Single dropdown json pair */
        if(model.getOperator() != null) {
            String operator = model.getOperator().getId();
            ArrayList<JsonPrimitive> values = new ArrayList<>();
            if(!model.getSelectedDateInLong().isEmpty()) {
                values.add(new JsonPrimitive(model.getSelectedDateInLong().get(0)));
            }

            if(!values.isEmpty()) operations.add(new ListParamFilterValue.Operations(operator,values));
        } else { /* Range of dates */
            // With neither an operator nor a range, nothing is sent.
            if(model.getRange() == null) return operations;
            String operatorFrom =  model.getRange().getFrom().getId();
            String operatorTo =  model.getRange().getTo().getId();
            List<Long> selected = model.getSelectedDateInLong();
            if(selected.size() > 1) {
                JsonPrimitive primitive = new JsonPrimitive(selected.get(0));
                ArrayList<JsonPrimitive> values = new ArrayList<>(1);
                values.add(primitive);
                operations.add(new ListParamFilterValue.Operations(operatorFrom,values));

                JsonPrimitive primitive2 = new JsonPrimitive(selected.get(selected.size() - 1));
                ArrayList<JsonPrimitive> values2 = new ArrayList<>(1);
                values2.add(primitive2);
                operations.add(new ListParamFilterValue.Operations(operatorTo,values2));
            }
        }

        return operations;
    }

    private ArrayList<ListParamFilterValue.Operations> durationOperations(DurationFilter model) {

        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        List<Pair>  selection = model.getSelectedValues();
        Range range = model.getRange();

        if(range == null){
            return operations;
        }
        // A missing from or to end gives an empty operator id rather than being skipped. Values
        // are sent as the raw strings, unparsed, with the same index pairing as in boxOperations.
        String operator1 = range.getFrom() != null ? range.getFrom().getId() : "";
        String operator2 = range.getTo() != null ? range.getTo().getId() : "";

        for(int i = 0; i < selection.size(); i++){
            String value = selection.get(i).getFirst();

            if(value == null || value.isEmpty()) continue;

            ArrayList<JsonPrimitive> values = new ArrayList<>();
            values.add(new JsonPrimitive(value));
            if(i == 0) {
                operations.add(new ListParamFilterValue.Operations(operator1,values));
            } else {
                operations.add(new ListParamFilterValue.Operations(operator2,values));
            }
        }

        return operations;
    }

    private ArrayList<ListParamFilterValue.Operations> listOperations(ListFilter model ) {
        List<Pair> selection = model.getSelectedValues();

        // All selected values go into one operation; unlike the other builders, this one sends
        // each pair's second element.
        String operator = model.getOperator().getId();
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        ArrayList<JsonPrimitive> values = new ArrayList<>();
        for(int i = 0; i < selection.size(); i++) {
            Pair value = selection.get(i);

            JsonPrimitive formatted = new JsonPrimitive(value.getSecond());
            values.add(formatted);
        }

        if (!values.isEmpty()) {
            operations.add(new ListParamFilterValue.Operations(operator, values));
        }

        return operations;
    }
    private ArrayList<ListParamFilterValue.Operations> sliderOperations(SliderFilter model ){
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        List<Pair>  selection = model.getSelectedValues();
        Range range = model.getRange();

        if(range == null){
            return operations;
        }
        // A missing end gives an empty operator id; the index pairing follows boxOperations.
        String operator1 = range.getFrom() != null ? range.getFrom().getId() : "";
        String operator2 = range.getTo() != null ? range.getTo().getId() : "";

        for(int i = 0; i < selection.size(); i++){
            String value = selection.get(i).getFirst();

            if(value == null || value.isEmpty()) continue;
            // Float.parseFloat reads dot decimals whatever the locale and throws
            // NumberFormatException on non-numeric text, which nothing here catches.
            float formatted = Float.parseFloat(value);

            ArrayList<JsonPrimitive> values = new ArrayList<>();
            values.add(new JsonPrimitive(formatted));

            if(i == 0) {
                operations.add(new ListParamFilterValue.Operations(operator1,values));
            } else {
                operations.add(new ListParamFilterValue.Operations(operator2,values));
            }
        }

        return  operations;
    }

    private ArrayList<ListParamFilterValue.Operations> textOperations(TextFilter model ){
        List<Pair> selection = model.getSelectedValues();
        // Only the first selection's first element is sent, unchanged, as a string.
        String operator = model.getOperator().getId();
        ArrayList<ListParamFilterValue.Operations> operations = new ArrayList<>();
        if(!selection.isEmpty())  {
            ArrayList<JsonPrimitive> values = new ArrayList<>();
            JsonPrimitive formatted = new JsonPrimitive(selection.get(0).getFirst());
            values.add(formatted);
            operations.add(new ListParamFilterValue.Operations(operator,values));
        }
        return operations;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel has to run here, before onCreateView, because observeViewModel there uses
        // viewModel.
        initViewModel();
    }

    @Override
    public Bundle getCachedArguments() {
        // Data comes from the user session, not the fragment arguments; the intent carries only a
        // key under FILTER_ACTIVITY_BUNDLE_CACHE_KEY. Null is returned, and treated as no data,
        // when the fragment is detached, the activity has no intent, or the key is missing; that
        // last case is logged.
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        } else {
            Intent intent = activity.getIntent();
            if (intent == null) {
                return null;
            }

            String key = intent.getStringExtra(FilterActivity.FILTER_ACTIVITY_BUNDLE_CACHE_KEY);
            if (key == null) {
              Logger.log("Must use safe arguments in BackendFilterFragment!!!");
              return null;
            }

            return SkyNowApp.getUserSession().get(key);
        }
    }

}
