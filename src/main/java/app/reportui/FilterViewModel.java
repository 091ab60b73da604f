/*
 * Holds the filter, sorting and grouping state for a report list screen and publishes it as
 * LiveData. Server filter definitions arriving through applyServerFilters are stored in ordered
 * maps keyed by id, with each earlier selection carried over, then handed to a
 * CellFilterController, which also builds client-side filters from the loaded items. Changes such
 * as a cell filter pick, a mode change, params being set or applied, or a refresh rebuild a
 * FilterState through buildState and post it, often followed by the subclass hook
 * notifyStateChanged. setItems stores the rows, and a requested target row is then emitted once
 * through itemLiveData, or noItemsEvent fires when the last group lacks it. A MediatorLiveData
 * combines the inherited empty-state model with loadingFlag to decide when the empty state shows.
 */
package app.reportui;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.FavoritesViewModel;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.notify.SessionGateway;
import app.rest.WriteBackActionBuilder;
import app.sgv.SgvAdapter;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilterController;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.floorlist.BooleanLiveData;
import com.zennetec.nowchat.ui.controls.SingleLiveEvent;
import app.floorlist.EventLiveData;

import javax.inject.Provider;

/**
 * Subclasses supply notifyStateChanged, which this class calls after most state changes; rows
 * reach filtering and target scrolling through setItems.
 */
public abstract class FilterViewModel<I extends ListTemplateItem> extends FavoritesViewModel {

    /**
     * Which of filtering and sorting is currently applied; updateSortMode picks the value and
     * getSortModeLabel turns it into a string resource, while a null mode means neither.
     */
    public enum FilterSortMode {
        FILTERS("Filter On"),
        SORTING("Sorting On"),
        FILTER_AND_SORTING("Filter and Sorting On");

        private final String name;

        FilterSortMode(String name) {
            this.name = name;
        }
    }

    /**
     * Snapshot posted to the UI through stateLiveData; the category list is sorted by ordinal when
     * the snapshot is built.
     */
    public static class FilterState {
        private List<? extends CellFilter> filters;
        private boolean active;
        private FilterMode filterMode = FilterMode.getDefault();
        private boolean filtersVisible;
        private int itemCount;
        private boolean favoriteShown;
        private boolean hasAccessControl;
        private List<Category> categories;

        public FilterState(List<? extends CellFilter> filters, List<Category> categories, FilterMode filterMode, boolean active, boolean filtersVisible, int itemCount, boolean hasAccessControl, boolean favoriteShown) {
            this.filters = filters;
            this.filterMode = filterMode;
            this.filtersVisible = filtersVisible;
            this.active = active;
            this.itemCount = itemCount;
            this.hasAccessControl = hasAccessControl;
            // sortCategories sorts the passed list in place, so the caller's list is reordered as
            // well.
            this.categories = sortCategories(categories);
            this.favoriteShown = favoriteShown;
        }

        /**
         * Ordinals are compared by subtraction; for ordinals 2 and 5 the result is -3, so the
         * category with ordinal 2 sorts first.
         */
        private static int compareOrdinal(Category lhs, Category rhs) {
            return lhs.getOrdinal() - rhs.getOrdinal();
        }

        /**
         * A null list is returned unchanged; otherwise the same list object comes back, now
         * sorted.
         */
        private List<Category> sortCategories(List<Category> categories) {
            if (categories != null) {
                Collections.sort(categories, (lhs, rhs) -> compareOrdinal(lhs, rhs));
            }
            return categories;
        }

        public List<? extends CellFilter> getFilters() {
            return filters;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public FilterMode getFilterMode() {
            return filterMode;
        }

        public int getItemCount() {
            return itemCount;
        }

        public boolean isFavoriteShown() {
            return favoriteShown;
        }

        /**
         * Whether any cell filter is active.
         *
         * @return whether any cell filter is active
         */
        public boolean isActive() {
            return active;
        }

        public boolean isFiltersVisible() {
            return filtersVisible;
        }

        /**
         * Inverts hasAccessControl, so true means the controller reported no access-control item.
         */
        public boolean isAccessControlHidden() {
            return !hasAccessControl;
        }
    }

    /**
     * Rows and item views handed to the list adapter; items holds adapter rows, not template
     * items.
     */
    public static class SelectionState {
        /**
         * Shared instance whose lists start empty.
         */
        public static SelectionState EMPTY = new SelectionState();
        public List<SgvAdapter.ListItem> items = new ArrayList<>();
        public List<ItemView> views = new ArrayList<>();

        public SelectionState() {
        }

        /**
         * False for no rows or when the first row is a loader; a list starting with a header
         * counts as content even if only a loader follows.
         */
        public boolean hasContent() {
            if (items.isEmpty()) {
                return false;
            }
            return !(items.get(0) instanceof SgvAdapter.LoaderItem);
        }

        /**
         * True only for exactly one row that is a pagination lock; a lock after other rows gives
         * false.
         */
        public boolean isSingleSpecial() {
            if (items.isEmpty()) {
                return false;
            }
            if (items.size() > 1) {
                return false;
            }
            return items.get(0) instanceof SgvAdapter.PaginationLockItem;
        }

        public List<ItemView> getViews() {
            return views;
        }

        public List<SgvAdapter.ListItem> getItems() {
            return items;
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }

        /**
         * Rows are built in order header, template items, then either a pagination lock or a
         * loader; the lock wins when both flags are set. For example 3 items with withHeader and
         * withLoader give header, 3 item rows and a loader, 5 rows in all.
         */
        public SelectionState(List<ListTemplateItem> items, List<ItemView> views, boolean withLoader, boolean withPaginationLock, boolean withHeader, String headerTitle) {
            this.views = new ArrayList<>(views);

            this.items = new ArrayList<>();
            if (withHeader) {
                // A null title becomes an empty string before the header row is created.
                headerTitle = headerTitle == null ? "" : headerTitle;
                this.items.add(SgvAdapter.ListItem.createHeader(headerTitle));
            }

            for (ListTemplateItem item : items) {
                this.items.add(SgvAdapter.ListItem.createSgvItem(item));
            }
            if (withPaginationLock) {
                this.items.add(SgvAdapter.ListItem.createPaginationLock());
            } else if (withLoader) {
                this.items.add(SgvAdapter.ListItem.createLoader());
            }
        }
    }

    /**
     * A group of the SGV list together with its position.
     */
    public static class GroupEntry<T extends ListTemplateItem> {
        public SGVGroup<T> group;
        public boolean selected;
        public int position;

        public GroupEntry(SGVGroup<T> g, int position) {
            group = g;
            this.position = position;
        }

        public String getId() {
            return group.getId();
        }

        public int getPosition() {
            return position;
        }

        /**
         * Only unselected groups that report themselves loadable need a load.
         */
        public boolean needsLoad() {
            return !selected && group.isLoadable();
        }

        /**
         * Returns true only when the flag actually changed, so callers can skip redundant
         * notifications.
         */
        public boolean updateSelected(boolean flag) {
            boolean updated = false;
            if (selected != flag) {
                updated = true;
                selected = flag;
            }
            return updated;
        }
    }

    /**
     * Owns the built cell filters, their selection, the filter mode and the client-side filtering
     * of items.
     */
    private final CellFilterController<I> cellFilterController;
    /**
     * Both branches return a new list, so callers can change the result without touching
     * filtersMap.
     */
    private List<FiltersModel> getFiltersModelList() {
        if (filtersMap.isEmpty()) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(filtersMap.values());
        }
    }
    private List<ItemSorting> getSortingList() {
        if (sortingMap.isEmpty()) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(sortingMap.values());
        }
    }
    /**
     * Current parameter values; replaced by setParams and cleared by clearParams and refresh.
     */
    public List<? extends ParamValue<?>> paramValues = new ArrayList<>();
    public List<GroupEntry> groups = new ArrayList<>();
    protected BooleanLiveData loadingFlag = new BooleanLiveData();
    protected BooleanLiveData pendingFlag = new BooleanLiveData();
    protected boolean reloadPending = false;
    /**
     * Expanded flag per group position; initExpanded seeds false entries and setExpanded marks
     * true.
     */
    public Map<Integer, Boolean> expandedMap = new HashMap<>();
    public Boolean allExpanded = false;
    /**
     * May point past the end of groups; getCurrentGroup then falls back to the last group.
     */
    public int currentGroupIndex = 0;
    private FilterSortMode sortMode;
    protected List<I> items = new ArrayList<>();
    private FilterState currentState;
    /**
     * These maps keep server order through insertion order and are replaced whole by the apply
     * methods, which carry selections over by id.
     */
    private LinkedHashMap<String, Category> categoryMap = new LinkedHashMap<>();
    private final LinkedHashMap<String, CellFilter> cellFilterMap = new LinkedHashMap<>();
    private LinkedHashMap<String, ItemSorting> sortingMap = new LinkedHashMap<>();
    private LinkedHashMap<String, FiltersModel> filtersMap = new LinkedHashMap<>();
    private String filterId = "";
    /**
     * Row to bring into view once it appears in setItems; targetItemSelected becomes true when it
     * is found, so it is emitted only once.
     */
    private String targetItemId;
    private String selectedItemId;
    private String selectedViewId;
    private boolean targetItemSelected;
    private final MutableLiveData<FilterState> stateLiveData = new MutableLiveData<>();
    private final EventLiveData<I> itemLiveData = new EventLiveData<>();
    /**
     * Fired when the target row is missing and no further group can be shown.
     */
    private final SingleLiveEvent noItemsEvent = new SingleLiveEvent();
    public boolean filterSelected = false;
    /**
     * Whether the empty state should be shown: an empty state model is set and nothing is loading.
     */
    private final MediatorLiveData<Boolean> emptyStateLiveData2 = new MediatorLiveData<>();
    /**
     * Also used as the loadServerFilters argument in filterItems and applyServerFilters,
     * independent of which state is being built.
     */
    protected boolean filterEnabled;

    public FilterViewModel(Application application, DocumentRepository repository, ServiceNow serviceNow,
            OfflineModeController offlineModeController, ManagedLinkHandler linkHandler,
            Provider<AnalyticsTracker2> analyticsTracker, ChartReportRepository chartReportRepository,
            FavoritesManager favoritesManager, Provider<ServerPropertiesPreferences> propertiesPreferences,
            WriteBackActionBuilder writeBackActionBuilder, boolean filterEnabled,
            Provider<EmptyStateCache> emptyStateCache,
            SessionGateway sessionGateway) {
        super(application, repository, serviceNow, offlineModeController, linkHandler, analyticsTracker,
                propertiesPreferences, chartReportRepository, favoritesManager, writeBackActionBuilder, emptyStateCache,
                sessionGateway);
        this.filterEnabled = filterEnabled;
        cellFilterController = new CellFilterController<>(application.getApplicationContext());
        // Both the empty-state model and the loading flag feed updateEmptyState, so the derived
        // flag is recomputed when either changes.
        emptyStateLiveData2.addSource(getEmptyStateLiveData(), model -> onEmptyStateChanged(model));
        emptyStateLiveData2.addSource(loadingFlag, emptyFlag -> onEmptyFlagChanged(emptyFlag));
    }

    /**
     * Stores the server filters, keeping the previous selection of each one.
     */
    private void applyFilters(List<FiltersModel> filtersModels) {
        // A null list drops all stored filters, so earlier selections are lost as well.
        if (filtersModels == null) {
            filtersMap.clear();
            return;
        }

        LinkedHashMap<String, FiltersModel> nmap = new LinkedHashMap<>();
        int i = 0;
        for (FiltersModel m : filtersModels) {
            // Ordinals follow list position: the first filter gets 0, the second 1.
            m.setOrdinal(i++);
            // restore the selected state
            CellFilter fc = filtersMap.get(m.getId());
            if (fc != null) {
                // The previous filter with the same id supplies its selected values, so a server
                // refresh keeps the user's choice; an id that is new starts without a carried
                // selection.
                m.addValue(fc.getSelectedValues());
                m.setSelection(fc.getSelectedValues());
            }
            nmap.put(m.getId(), m);
        }
        // The new map replaces the old one, so ids missing from the new list are dropped.
        filtersMap = nmap;
    }

    private void applySorting(List<ItemSorting> sortings) {
        if (sortings == null) {
            sortingMap.clear();
            return;
        }

        LinkedHashMap<String, ItemSorting> nmap = new LinkedHashMap<>();
        int i = -1;
        for (ItemSorting s : sortings) {
            s.setOrdinal(i++);
            // restore the selected state
            CellFilter fc = sortingMap.get(s.getId());
            if (fc != null) {
                s.addSortingValue(fc.getSelectedValues());
                s.setSelection(fc.getSelectedValues());
            }
            nmap.put(s.getId(), s);
        }
        // Replacing the map drops sortings whose ids the server no longer sends.
        sortingMap = nmap;
    }

    protected abstract void notifyStateChanged();

    /**
     * currentState is set at once, so getState sees it immediately, while observers get it later
     * on the main thread; several posts before that deliver only the last.
     */
    private void postState(boolean loadServerFilters) {
        currentState = buildState(loadServerFilters);
        stateLiveData.postValue(currentState);
    }

    private List<Category> getCategoryList() {
        if (categoryMap.isEmpty()) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(categoryMap.values());
        }
    }

    /**
     * Filters are put before sortings in stored order; re-putting an existing id keeps its first
     * position but takes the new value. The map is not cleared here, so ids put by earlier calls
     * remain in the returned list.
     */
    private List<CellFilter> getCellFilters() {
        for (FiltersModel m : filtersMap.values()) {
            cellFilterMap.put(m.getId(), m);
        }
        for (ItemSorting s : sortingMap.values()) {
            cellFilterMap.put(s.getId(), s);
        }
        return new ArrayList<>(cellFilterMap.values());
    }

    protected void updateCellFilter(CellFilter filter) {
        cellFilterController.updateCellFilter(filter);
    }

    /**
     * Only a FiltersModel pick counts as a server filter selection; a sorting pick sets
     * filterSelected false and posts the client-side state.
     */
    public void onCellFilterSelected(CellFilter filter) {
        updateCellFilter(filter);
        filterSelected = filter instanceof FiltersModel;
        postState(filterSelected);
        notifyStateChanged();
    }

    public void onFilterModeChanged(FilterMode filterMode) {
        // Changing the mode always clears filterSelected and posts client-side state.
        cellFilterController.setCellFilterType(filterMode);
        filterSelected = false;
        postState(false);
        notifyStateChanged();
    }

    /**
     * Rebuilds client filters from the current items; unlike most state changes it does not call
     * notifyStateChanged.
     */
    protected void resetCellFilters() {
        createCellFilters();
        final boolean loadServerFilters = false;
        postState(loadServerFilters);
    }

    protected void setItems(List<I> items) {
        // A null list becomes an empty one so later filtering and scanning never see null.
        this.items = items != null ? items : new ArrayList<>();
        notifyStateChanged();
        // The target search runs after notifyStateChanged, on the newly stored list.
        scrollToTargetItem(this.items);
    }

    protected void resetServerFilters() {
        createServerFilters();
        final boolean loadServerFilters = true;
        postState(loadServerFilters);
    }

    /**
     * Whether the filters should be shown: there must be more than one item or, for server filters,
     * filters or sortings to choose from, and the template must not hide the filters.
     */
    protected boolean shouldShowFilters(boolean loadServerFilters) {
        boolean res;

        // At least two rows are needed; a single row never enables client filters on its own.
        final boolean hasItems = items != null && items.size() > 1;
        if (loadServerFilters) {
            // Example: while loading with no rows and one server filter, and a template that does
            // not hide filters, the result is true; a null template always gives false.
            res = (isLoading() || hasItems || paramValues.size() > 0 || getServerParams() != null)
                    && (!getFiltersModelList().isEmpty() || !getSortingList().isEmpty())
                    && getCurrentTemplate() != null
                    && !getCurrentTemplate().getHideFilters();
        } else {
            res = hasItems && getCurrentTemplate() != null && !getCurrentTemplate().getHideFilters();
        }
        return res;
    }

    /**
     * The active flag comes from filterSelected for server state and from the controller
     * otherwise; itemCount is the number of rows left after filterItems.
     */
    protected FilterState buildState(boolean loadServerFilters) {
        return new FilterState(
                cellFilterController.getCellFiltersList(loadServerFilters),
                cellFilterController.getServerFilterCategoryList(),
                cellFilterController.getCellFilterType(),
                loadServerFilters ? filterSelected : cellFilterController.isActive(),
                shouldShowFilters(loadServerFilters),
                filterItems(items).size(),
                cellFilterController.hasAccessControlItem(),
                getCurrentTemplate() != null && getCurrentTemplate().shouldShowFavorite());
    }

    protected void createCellFilters() {
        cellFilterController.createCellFilters(items);
    }

    protected void createServerFilters() {
        cellFilterController.createServerFilters(getFiltersModelList(), getSortingList(), getCategoryList());
    }

    /**
     * Applies the cell filters to the given items when the filters are shown.
     *
     * @param originalItems items to filter
     * @return the filtered items, or the given items when the filters are not shown
     */
    protected List<I> filterItems(List<I> originalItems) {
        // Filtering only happens when filters would be shown; otherwise the same list instance is
        // returned.
        final boolean loadServerFilters = filterEnabled;
        return shouldShowFilters(loadServerFilters) ? cellFilterController.filter(originalItems) : originalItems;
    }

    public String getFilterId() {
        return filterId;
    }

    public FilterState getState() {
        return currentState;
    }

    public LiveData<FilterState> getStateLiveData() {
        return stateLiveData;
    }

    public BooleanLiveData getLoadingFlag() {
        return loadingFlag;
    }

    @Override
    public List<? extends ParamValue<?>> getParamValues() {
        return paramValues;
    }

    /**
     * A null sortMode gives an empty label.
     */
    public String getSortModeLabel() {
        String label;
        if (sortMode == FilterSortMode.FILTER_AND_SORTING) {
            label = getApplication().getString(com.zennetec.requestor.mam.blackberry.R.string.filters_sorting_state);
        } else if (sortMode == FilterSortMode.FILTERS) {
            label = getApplication().getString(com.zennetec.requestor.mam.blackberry.R.string.filters_state);
        } else if (sortMode == FilterSortMode.SORTING) {
            label = getApplication().getString(com.zennetec.requestor.mam.blackberry.R.string.sorting_state);
        } else {
            label = "";
        }
        return label;
    }

    public SingleLiveEvent getNoItemsEvent() {
        return noItemsEvent;
    }

    public LiveData<I> getItemLiveData() {
        return itemLiveData;
    }

    /**
     * Returns null when there are no groups; with 3 groups and currentGroupIndex 5 it returns the
     * group at index 2.
     */
    public GroupEntry getCurrentGroup() {
        if (groups.isEmpty()) {
            return null;
        } else if (currentGroupIndex < groups.size()) {
            return groups.get(currentGroupIndex);
        } else {
            return groups.get(groups.size() - 1);
        }
    }

    /**
     * Id of the row last opened; the list highlights it again when the screen is shown again.
     */
    public String getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(String itemId) {
        this.selectedItemId = itemId;
    }

    /**
     * Records the opened row and the item view it was shown with.
     */
    public void trackItemSelection(String itemId, String viewId) {
        this.selectedItemId = itemId;
        this.selectedViewId = viewId;
    }

    /**
     * Title of the group shown now; empty when there are no groups.
     */
    public String getCurrentGroupTitle() {
        GroupEntry entry = getCurrentGroup();
        return entry != null ? entry.group.getTitle() : "";
    }

    /**
     * Resetting targetItemSelected lets a new target be searched even after an earlier one was
     * found.
     */
    public void setTargetItemId(String itemId) {
        this.targetItemId = itemId;
        targetItemSelected = false;
    }

    public boolean hasNoParamValues() {
        // True when either the list is empty or the server params are null.
        return paramValues.size() == 0 || getServerParams() == null;
    }

    public boolean isPending() {
        return pendingFlag.isTrue();
    }

    public boolean isLoading() {
        return loadingFlag.isTrue();
    }

    protected boolean isFilterActive() {
        return cellFilterController.isActive();
    }

    /**
     * Compares a group's row count with its visible count: 10 rows with 7 left after filtering
     * give true. An index outside the list gives false.
     */
    protected boolean hasFilteredItems(int groupIndex) {
        boolean filteredItems = false;
        if (!groups.isEmpty() && groupIndex < groups.size()) {
            GroupEntry e = groups.get(groupIndex);
            if (e != null) {
                List<? extends ListTemplateItem> entryItems = e.group.getItems();
                // The group's rows are cast to this class's item type so filterItems can run on
                // them.
                List<I> vis = filterItems((List<I>) entryItems);
                if (entryItems.size() != vis.size()) {
                    filteredItems = true;
                }
            }
        }
        return filteredItems;
    }

    public boolean isExpanded(Integer id) {
        // Expects the id to be present in expandedMap, as initExpanded or setExpanded put it
        // there.
        return expandedMap.get(id).booleanValue();
    }

    /**
     * Sets the pending flag and marks each stored position collapsed; positions not yet in the map
     * are untouched.
     */
    public void collapseAll() {
        setPending(true);
        allExpanded = true;
        for (Map.Entry<Integer, Boolean> entry : expandedMap.entrySet()) {
            entry.setValue(Boolean.FALSE);
        }
    }

    protected void updateGroupSelection(int currentGroup, boolean selected) {
        if (!groups.isEmpty() && currentGroup < groups.size()) {
            GroupEntry e = groups.get(currentGroup);
            // Notifies only when the flag changed and the group is the one currently shown.
            if (e.updateSelected(selected) && currentGroup == currentGroupIndex) {
                notifyStateChanged();
            }
        }
    }

    /**
     * Existing states are kept; only positions not seen yet are added, collapsed.
     */
    public void initExpanded(List<GroupEntry> items) {
        for (GroupEntry item : items) {
            if (!expandedMap.containsKey(item.position)) {
                expandedMap.put(item.position, false);
            }
        }
    }

    /**
     * Returns early when the template hides filters, leaving reloadPending as it was.
     */
    protected void onTemplateLoaded(TemplateModel t) {
        if (t.getHideFilters()) {
            return;
        }

        reloadPending = false;
        super.refreshDocument();
    }

    @Override
    protected void applyServerFilters(ServerFilters filters) {
        // The parent handles the filters first; the rest runs only when filtering is enabled.
        super.applyServerFilters(filters);
        if (!isFilterEnabled()) {
            return ;
        }
        // The maps must be filled before resetServerFilters, because createServerFilters reads
        // them.
        applyFilters(filters.getFiltersModel());
        applySorting(filters.getItemSorting());
        applyCategories(filters.getCategories());
        setFilterId(filters.getId());
        resetServerFilters();
        // Posts a second state after the one from resetServerFilters; if both are posted before
        // the main thread runs, this one wins. Its item count is the number of filter models, not
        // rows: 3 models give 3, a null list gives 0.
        stateLiveData.postValue(new FilterState(getCellFilters(),
                getCategoryList(), FilterMode.getDefault(),
                filterSelected, shouldShowFilters(filterEnabled),
                filters.getFiltersModel() != null ? filters.getFiltersModel().size() : 0,
                cellFilterController.hasAccessControlItem(),
                template.shouldShowFavorite()));
    }

    public void clearParams() {
        paramValues = new ArrayList<>();
        setLoadingFlag(false);

        // refresh(true) clears paramValues again and reloads server filters.
        refresh(true);
    }

    protected void clearCellSelection() {
        cellFilterController.clearFilterSelection();
    }

    public void refresh(boolean loadServerFilters) {
        this.refresh(loadServerFilters, true);
    }

    public void refresh(boolean loadServerFilters, boolean clearParams) {
        if (clearParams) {
            paramValues = new ArrayList<>();
        }
        // Selection is cleared before the state is posted, so the posted state shows no active
        // filters.
        clearCellSelection();
        setLoadingFlag(false);
        filterSelected = false;
        postState(loadServerFilters);
        notifyStateChanged();
        // onBackendFiltersReset runs only for server filters and is told whether params were
        // cleared.
        if (loadServerFilters) {
            onBackendFiltersReset(clearParams);
        }
    }

    public void setParams(List<ParamValue<?>> params) {
        // A non-empty list marks loading and filterSelected; an empty or null list clears the
        // values but leaves both flags as they were.
        if (params != null && !params.isEmpty()) {
            paramValues = params;
            setLoadingFlag(true);
            filterSelected = true;
        } else {
            paramValues = new ArrayList<>();
        }

        // Posts server-filter state directly; unlike refresh it does not call notifyStateChanged.
        currentState = buildState(true);
        stateLiveData.postValue(currentState);
    }

    public void setLoadingFlag(boolean b) {
        loadingFlag.setValue(b);
    }

    public void setExpanded(Integer id) {
        expandedMap.put(id, true);
    }

    public void setSortMode(FilterSortMode sortMode) {
        this.sortMode = sortMode;
    }

    protected void updateSortMode(List<ListParamFilterValue> params) {
        // Reads only the first entry, so params must hold at least one.
        List<?> sortingParams = params.get(0).getSortingValue();
        List<?> filterParams = params.get(0).getFilterValue();
        final boolean sortingActive = sortingParams != null && !sortingParams.isEmpty();
        final boolean filterActive = filterParams != null && !filterParams.isEmpty();
        // Sorting and filter values give FILTER_AND_SORTING, only sorting gives SORTING, only
        // filter gives FILTERS, neither gives null.
        sortMode = sortingActive ? (filterActive ? FilterSortMode.FILTER_AND_SORTING : FilterSortMode.SORTING) : (filterActive ? FilterSortMode.FILTERS : null);
    }

    public void setPending(boolean b) {
        pendingFlag.setValue(b);
    }

    /**
     * This should contain an ID that is used to identify the currently applied filters.
     */
    private void setFilterId(String id) {
        filterId = id;
    }

    @Override
    protected void onCleared() {
        // Stored filter and category definitions are dropped after the parent's cleanup.
        super.onCleared();
        filtersMap.clear();
        categoryMap.clear();
    }

    private void scrollToTargetItem(List<I> items) {
        if (!hasPendingTarget()) {
            return;
        }
        // The first row whose id matches is posted and the target marked done; TextUtils.equals
        // also matches when both ids are null.
        for (I i : items) {
            if (TextUtils.equals(i.getId(), targetItemId)) {
                itemLiveData.postValue(i);
                targetItemSelected = true;
                return;
            }
        }

        // With no match, noItemsEvent fires only when there is no current group or it is the last;
        // otherwise the search waits for the next setItems.
        GroupEntry currentGroup = getCurrentGroup();
        if (currentGroup == null || currentGroup.group.isLast()) {
            noItemsEvent.call();
        }
    }

    private boolean hasPendingTarget() {
        return !targetItemSelected && this.targetItemId != null;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public LiveData<Boolean> getEmptyStateLiveData2() {
        return emptyStateLiveData2;
    }

    private void onEmptyStateChanged(EmptyStateModel model) { updateEmptyState(); };

    private void onEmptyFlagChanged (Boolean emptyFlag) { updateEmptyState(); }

    private void updateEmptyState() {
        EmptyStateModel emptyState = getEmptyStateLiveData().getValue();
        // True only when an empty-state model exists and nothing is loading; posting lets either
        // source trigger from any thread.
        boolean emptyValue = emptyState != null && !isLoading();
        emptyStateLiveData2.postValue(emptyValue);
    }

    /**
     * @param params filter and sorting values that were applied
     */
    public void applyParams(List<ListParamFilterValue> params) {
        updateSortMode(params);
        // filterSelected depends on whether server filter models exist, not on the values in
        // params: 2 models give true even when params only sort.
        filterSelected = !getFiltersModelList().isEmpty();
        currentState = buildState(true);
        stateLiveData.postValue(currentState);
    }

    /**
     * A null list clears all categories; otherwise each category with a known id keeps its
     * previous selected flag.
     */
    private void applyCategories(List<Category> categories) {
        if (categories == null) {
            categoryMap.clear();
            return;
        }

        LinkedHashMap<String, Category> nmap = new LinkedHashMap<>();
        for (Category c : categories) {
            Category rc = categoryMap.get(c.getId());
            if (rc != null) {
                c.setSelected(rc.isSelected());
            }
            nmap.put(c.getId(), c);
        }
        categoryMap = nmap;
    }
}
