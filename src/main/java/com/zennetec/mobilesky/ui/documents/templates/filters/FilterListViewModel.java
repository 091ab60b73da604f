/*
 * Holds the filter and category state behind FilterListFragment. Filters are kept in a map keyed
 * by id, and categories in a map keyed by category id. loadFilters merges every ItemSorting entry
 * into one sorting filter stored under the key "". Each change publishes a freshly sorted snapshot
 * to the LiveData fields. loadFilters must run before updateSelection, because updateSelection
 * looks a filter up by an id that is expected to be present.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.floorlist.BooleanLiveData;

public class FilterListViewModel extends ViewModel {

    /**
     * A later filter with the same id replaces an earlier one. The merged sorting filter always
     * sits under "".
     */
    private Map<String, CellFilter> cellFilters;
    private Map<String, FiltersModel> filtersModels;
    private Map<String, Category> categories;
    /**
     * This field and visibleFiltersLiveData receive the same list object on each publish.
     */
    private MediatorLiveData<List<CellFilter>> filtersLiveData;
    private MediatorLiveData<List<CellFilter>> visibleFiltersLiveData;
    private MediatorLiveData<List<Category>> categoriesLiveData;
    /**
     * True when more than one category is held.
     */
    private BooleanLiveData multiCategoryLiveData;
    /**
     * Posted true by clearAllSelections and false by loadFilters. postValue delivers later, after
     * the filter lists that publishFilters sets synchronously.
     */
    private BooleanLiveData loadingLiveData;
    private BooleanLiveData refreshPending;

    public FilterListViewModel() {
        this.cellFilters = new HashMap<>();
        this.filtersModels = new HashMap<>();
        this.categories = new HashMap<>();
        FilterMode.getDefault();
        this.filtersLiveData = new MediatorLiveData<>();
        this.visibleFiltersLiveData = new MediatorLiveData<>();
        this.categoriesLiveData = new MediatorLiveData<>();
        this.multiCategoryLiveData = new BooleanLiveData();
        this.loadingLiveData = new BooleanLiveData();
        this.refreshPending = new BooleanLiveData();
    }

    /**
     * getFilters returns a new list of the same filter objects, so clearSelection changes the
     * stored instances. Putting them back under the same id keeps the map unchanged in size.
     */
    public void clearAllSelections() {
        for (CellFilter filter : getFilters()) {
            filter.clearSelection();
            cellFilters.put(filter.getId(), filter);
        }
        loadingLiveData.postValue(true);
        publishFilters();
    }

    void setRefreshPending(boolean isPending) {
        this.refreshPending.setValue(isPending);
    }

    /**
     * The maps are cleared first because loadFilters on its own only adds or replaces entries;
     * clearing removes filters and categories that are not in the new lists.
     */
    void resetFilters(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode) {
        this.cellFilters.clear();
        this.filtersModels.clear();
        this.categories.clear();
        loadFilters(filters, categories, filterMode);
    }

    /**
     * extractSorting has the side effect of putting every non-sorting filter into the map.
     * putSortingFilter runs only when at least one sorting value was found.
     */
    public void loadFilters(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode) {
        //Extract the sorting item from the list of filters
        ItemSorting sortingFilter = extractSorting(filters);
        if (sortingFilter != null) {
            putSortingFilter(filters, sortingFilter);
        }
        for (Category category : categories) {
            this.categories.put(category.getId(), category);
        }
        loadingLiveData.postValue(false);
        publishFilters();
    }

    /**
     * Throws when filterId was never loaded, because the map lookup returns null.
     */
    public void updateSelection(String filterId, List<Pair> filterValues) {
        cellFilters.get(filterId).setSelection(filterValues);
        publishFilters();
    }

    /**
     * HashMap iteration order is unspecified, so the snapshot is sorted before it is returned. An
     * empty map gives an empty list and skips sorting, because sortFilters reads the first
     * element.
     */
    public List<CellFilter> getFilters() {
        List<CellFilter> filters = new ArrayList<>(cellFilters.values());
        if (filters.size() > 0) {
            sortFilters(filters);
        }
        return filters;
    }

    List<Category> getSortedCategories() {
        final ArrayList<Category> sortedCategories = new ArrayList<>(categories.values());
        // Categories are ordered by ascending ordinal; see compareCategories.
        Collections.sort(sortedCategories, (rec1, rec2) -> compareCategories(rec1, rec2));
        return sortedCategories;
    }

    public LiveData<List<CellFilter>> getVisibleFiltersLiveData() {
        return visibleFiltersLiveData;
    }

    public LiveData<List<CellFilter>> getFiltersLiveData() {
        return filtersLiveData;
    }

    LiveData<List<Category>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    BooleanLiveData getLoadingLiveData() {
        return loadingLiveData;
    }

    BooleanLiveData getMultiCategoryLiveData() {
        return multiCategoryLiveData;
    }

    boolean isRefreshPending() {
        return refreshPending.isTrue();
    }

    public void onFilterModeChanged(FilterMode newMode) {
    }

    /**
     * When the first incoming filter has an empty id, that object itself is stored under "".
     * Otherwise the merged ItemSorting is stored. For example, [A, S] stores the merged filter,
     * while a list starting with an entry whose id is "" stores that entry.
     */
    private void putSortingFilter(List<? extends CellFilter> filters, ItemSorting filterSorting) {
        //The sorting filter is always stored with the key ""
        if (!filterSorting.getSortingAllValues().isEmpty()) {
            if (filters.get(0) != null && filters.get(0).getId().equals("")) {
                cellFilters.put("", filters.get(0));
            } else {
                cellFilters.put("", filterSorting);
            }
        }
    }

    /**
     * The type of the first element alone picks the comparator for the whole list: ordinal order
     * if it is a FiltersModel or an ItemSorting, title order otherwise.
     */
    private void sortFilters(List<CellFilter> filters) {
        if (containsFiltersModel(filters)) {
            Collections.sort(filters, (item1, item2) -> compareByOrdinal(item1, item2));
        } else {
            Collections.sort(filters, (item1, item2) -> compareByTitle(item1, item2));
        }
    }

    /**
     * The two filter LiveData fields and the categories are set synchronously with setValue. The
     * multi-category flag is posted, so it arrives after them.
     */
    private void publishFilters() {
        List<CellFilter> filterList = getFilters();
        filtersLiveData.setValue(filterList);
        visibleFiltersLiveData.setValue(filterList);
        categoriesLiveData.setValue(getSortedCategories());
        multiCategoryLiveData.postValue(categories.size() > 1);
    }

    /**
     * Sorting values from every ItemSorting entry are added to one new ItemSorting. setSelection
     * is called once per sorting entry, in list order, so the last entry's selection is applied
     * last. Returns null when no sorting values were collected.
     */
    private ItemSorting extractSorting(List<? extends CellFilter> filters) {
        ItemSorting filterSorting = new ItemSorting();
        for (CellFilter filter : filters) {
            if (filter instanceof ItemSorting) {
                filterSorting.addSortingValue(filter.getSortingAllValues());
                filterSorting.setSelection(filter.getSelectedValues());
            } else {
                cellFilters.put(filter.getId(), filter);
            }
        }
        if (filterSorting.getSortingAllValues().isEmpty()) {
            return null;
        }
        return filterSorting;
    }

    private boolean containsFiltersModel(List<CellFilter> filters) {
        return filters.get(0) instanceof FiltersModel || filters.get(0) instanceof ItemSorting;
    }

    /**
     * Ascending by ordinal through subtraction. For example, ordinals 2 and 5 give -3, so the
     * filter with ordinal 2 sorts first.
     */
    private static int compareByOrdinal(CellFilter a, CellFilter b) {
        return a.getOrdinal() - b.getOrdinal();
    }

    /**
     * Plain String.compareTo, which is case-sensitive: "Zeta" sorts before "alpha" because
     * uppercase letters have lower code points.
     */
    private static int compareByTitle(CellFilter a, CellFilter b) {
        return a.getTitle().compareTo(b.getTitle());
    }

    private static int compareCategories(Category a, Category b) {
        return a.getOrdinal() - b.getOrdinal();
    }
}
