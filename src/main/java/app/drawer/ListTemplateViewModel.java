/*
 * Drives a grouped list screen on top of FilterViewModel's shared state: groups, items, params,
 * filter flags and the current group index. When a list template arrives, onTemplateChanged copies
 * its groups, publishes their titles, flattens their items, chooses server or cell filtering and
 * records the current group's id. notifyStateChanged filters the current group's items and posts a
 * SelectionState together with the empty-state and filter-bar flags. selectPosition,
 * reloadWithParams and refreshCurrent change the group or fetch more of its items through the
 * document repository, off the main thread with results back on it. showMessage asks the
 * stale-list refresher about every group, and onSelectionChanged replays the pending value it last
 * reported.
 */
package app.drawer;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.notify.SessionGateway;

import app.params.TraceBundleFactory;

import app.performance.PerformanceTraceLogger;

import app.rest.RequestResult;
import app.rest.WriteBackActionBuilder;

import app.support.NetworkSecurityUtils;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.SGFilterResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.floorlist.BooleanLiveData;
import app.floorlist.EventLiveData;

import logging.Logger;

import schedulers.android.MainThreadSchedulers;

import ca.StaleListResult;

import kotlin.Unit;

import javax.inject.Provider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.reportui.FilterViewModel;

import app.schedulers.Schedulers;

public class ListTemplateViewModel extends FilterViewModel<ListTemplateItem> {

    /**
     * Latest SelectionState built by notifyStateChanged; SelectionState.EMPTY when there is no
     * current group.
     */
    private MutableLiveData<SelectionState> stateLiveData2 = new MutableLiveData<>();

    private MutableLiveData<List<String>> groupTitlesLiveData = new MutableLiveData<>();

    private EventLiveData<ListTemplateItem> selectedItemLiveData = new EventLiveData<>();

    /**
     * True when the posted selection has content; getFilterLiveData and isFilterBarEnabled both
     * hand out this one object.
     */
    private BooleanLiveData filterLiveData = new BooleanLiveData();

    private MutableLiveData<String> emptyMessageLiveData = new MutableLiveData<>();

    /**
     * Whether the swipe refresh spinner shows; the list bindings read the field.
     */
    public final BooleanLiveData refreshing = new BooleanLiveData();

    /**
     * Written with setValue, so setEmptyStateVisible must run on the main thread.
     */
    private final BooleanLiveData emptyLiveData = new BooleanLiveData();

    /**
     * Whether the footer shows; the fragment sets it once the footer's buttons are known.
     */
    private final BooleanLiveData footerVisible = new BooleanLiveData();

    /**
     * The list observes it and scrolls back to the first row on true.
     */
    private final BooleanLiveData scrollToTop = new BooleanLiveData();

    /**
     * hasPendingValue and pendingValue hold the last stale-list result; onItemsLoaded writes them
     * on the main thread and refreshDocument resets them.
     */
    private boolean hasPendingValue = false;

    private String pendingValue = null;

    /**
     * Index into the flat items list of the last tapped item, sent to the stale-list refresher; it
     * is -1 when the item is not found and 0 after refreshDocument.
     */
    private int selectedIndex = 0;

    /**
     * Whether this list is the master of a master-detail screen; the master shows no filters and no
     * refresh spinner of its own.
     */
    private boolean isMaster;

    /**
     * Id of the group whose tab is selected.
     */
    private String selectedGroupId;

    /**
     * Replays the pending value of the last stale-list check when the selection changes.
     */
    private final EventLiveData<String> pendingValueEvent = new EventLiveData<>();

    /**
     * Group loads and pending-value checks; disposed when the view model is cleared.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private final app.document.refresh.StaleListRefresher requestFactory;

    /**
     * Server filters are passed as on only when the API version supports them, the app is online,
     * the session has properties and those properties enable server execution; being offline alone
     * makes the flag false.
     */
    @SuppressLint("BinaryOperationInTimber")
    ListTemplateViewModel(final Application application, final DocumentRepository repository,
                          final ServiceNow session, final OfflineModeController offlineController, final ManagedLinkHandler linkHandler,
                          final Provider<AnalyticsTracker2> analytics, final ChartReportRepository router,
                          final FavoritesManager favoritesManager, final Provider<ServerPropertiesPreferences> properties,
                          final WriteBackActionBuilder writeBackActionBuilder,
                          final Provider<EmptyStateCache> cache,
                          final SessionGateway sessionGateway,
                          final app.document.refresh.StaleListRefresher requestFactory) {
        super(application, repository, session, offlineController, linkHandler, analytics, router,
                favoritesManager, properties, writeBackActionBuilder,
                session.getApiVersion().supportsServerFilters() && !offlineController.isOfflineValue()
                        && session.getProperties() != null
                        && session.getProperties().isFilterServerExecutionEnabled(), cache, sessionGateway);
        this.requestFactory = requestFactory;
        // Lets applyFilterState call onTemplateLoaded the first time a template arrives with
        // filters enabled.
        reloadPending = true;
        // postValue delivers the message later on the main thread, so observers see it after
        // construction returns.
        emptyMessageLiveData.postValue(getApplication().getString(
                R.string.no_matching_results));
    }

    /**
     * Concatenates every group's items in group order; groups of 2 and 3 items give one list of 5,
     * which is the list selectedIndex indexes into.
     */
    private List<ListTemplateItem> getAllItems() {
        final List<ListTemplateItem> allItems = new ArrayList<>();
        for (final GroupEntry groupEntry : groups) {
            allItems.addAll(groupEntry.group.getItems());
        }
        return allItems;
    }

    /**
     * Returns a fresh copy of the template's item views, or an empty list when the current
     * template is not a list template.
     */
    private List<ItemView> getItemViews() {
        final List<ItemView> itemViews = new ArrayList<>();
        final ListTemplateModel templateModel = getCurrentTemplate();
        if (templateModel != null) {
            itemViews.addAll(templateModel.getItemViews());
        }
        return itemViews;
    }

    /**
     * Sends one stale-list request per group, each with the same query and selectedIndex; every
     * result overwrites the same two fields, so the last group to answer decides the pending
     * value. Errors are only logged.
     */
    private void loadItems(String query) {
        for (GroupEntry group : groups) {
            String groupId = group.group.getId();
            // Work runs on the worker scheduler and results come back on main, so the fields in
            // onItemsLoaded are only written on the main thread.
            // A list opened without params refreshes with none (the refresher takes a list).
            subscriptions.add(requestFactory.refresh(groupId, documentId, params != null ? params : Collections.emptyList(),
                    getServerParams(), documentContext, paramValues, selectedIndex, query)
                    .subscribeOn(Schedulers.background())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(result -> {
                        onItemsLoaded(result);
                    }, this::handleError));
        }
    }

    private void handleError(Throwable throwable) {
        Logger.error(throwable);
    }

    /**
     * The value is stored even when hasValue() is false; onSelectionChanged checks the flag before
     * using it.
     */
    private void onItemsLoaded(StaleListResult cachedFlagResult) {
        this.hasPendingValue = cachedFlagResult.hasValue();
        this.pendingValue = cachedFlagResult.getValue();
    }

    /**
     * getSelectedTitle returns the current group's id, not its title, and null when there are no
     * groups.
     */
    private void updateSelectedTitle() {
        setSelectedGroupId(getSelectedTitle());
    }

    /**
     * filterEnabled becomes true only when the base allows filtering and the template asks for
     * server filters; otherwise the cell filters are reset instead of the server ones.
     */
    private void applyFilterState(final ListTemplateModel templateModel) {
        filterEnabled = isFilterEnabled() && templateModel.shouldRequestServerFilters();
        if (filterEnabled) {
            resetServerFilters();
        } else {
            resetCellFilters();
        }

        // reloadPending is cleared only after onTemplateLoaded runs, so a template that arrives
        // with filters off leaves it set for a later template that has them on.
        if (filterEnabled && reloadPending) {
            onTemplateLoaded(templateModel);
            reloadPending = false;
        }
    }

    /**
     * Rebuilds the shared groups list from the template and posts the titles in the same order, so
     * a title's position matches the group index that selectPosition takes.
     */
    private void applyGroups(final ListTemplateModel templateModel) {
        groups.clear();

        final List<SGVGroup<ListTemplateItem>> initialGroups = templateModel.getGroups();
        for (int i = 0; i < initialGroups.size(); i++) {
            // Each entry holds a clone of the template's group, tagged with its index in the
            // template.
            final SGVGroup<ListTemplateItem> clone = initialGroups.get(i).clone();
            groups.add(new GroupEntry(clone, i));
        }
        // Expansion state is set up for the new groups before the current position is expanded in
        // all-expanded mode.
        initExpanded(groups);
        if (allExpanded) {
            setExpanded(getSelectedPosition());
        }

        final List<String> groupTitles = new ArrayList<>();
        for (GroupEntry entry : groups) {
            groupTitles.add(entry.group.getTitle());
        }
        groupTitlesLiveData.postValue(groupTitles);
    }

    @Override
    protected void onNoDocument() {
        refreshDocument();
    }

    @Override
    protected String getEmptyMessage() {
        return getApplication().getString(R.string.mdt_empty_state);
    }

    /**
     * Filters the current group's items on the client and publishes the result. The empty state
     * shows for an empty or single-special selection, and the filter bar shows only when there is
     * content.
     */
    @Override
    protected void notifyStateChanged() {
        final SelectionState selection;
        final GroupEntry currentGroup = getCurrentGroup();
        if (currentGroup != null) {
            final List<ListTemplateItem> filteredItems = filterItems(currentGroup.group.getItems());
            final boolean hasClientFilter = filteredItems.size() != currentGroup.group.getItems().size();
            // getCurrentTemplate() is reached only when there is exactly one group.
            final boolean showSingleGroupTitle = groups.size() == 1 && getCurrentTemplate().shouldShowSingleGroupTitle();

            // A group that still needs loading is marked selected when the client filter hid some
            // of its items; for example 10 items filtered down to 4.
            if (hasClientFilter && currentGroup.needsLoad()) {
                currentGroup.updateSelected(true);
            }
            selection = new SelectionState(filteredItems,
                    getItemViews(), currentGroup.group.isLoading(),
                    currentGroup.selected, showSingleGroupTitle, currentGroup.group.getTitle());
            // When filtering leaves nothing and the group still needs loading, the group is
            // selected for loading, which asks for more rows.
            if (selection.isEmpty() && currentGroup.needsLoad()) {
                updateGroupSelection(currentGroup.getPosition(), true);
            }
        } else {
            selection = SelectionState.EMPTY;
        }
        stateLiveData2.postValue(selection);

        setEmptyStateVisible(selection.isEmpty() || selection.isSingleSpecial());
        filterLiveData.postValue(selection.hasContent());
    }

    /**
     * Once the base has built the state, the current group's selection is turned off unless a
     * filter or a load is in progress.
     */
    @Override
    protected FilterState buildState(boolean flag) {
        FilterState filterState = super.buildState(flag);
        if (!isFilterActive()) {
            updateGroupSelection(currentGroupIndex, false);
        }
        return filterState;
    }

    /**
     * Returns false and does nothing when the position is already current. Otherwise it switches
     * group, records its id, and either reloads with the current params or re-posts the state.
     */
    boolean selectPosition(final int position) {
        if (currentGroupIndex != position) {
            currentGroupIndex = position;
            updateSelectedTitle();

            // getSelectedPosition() already returns the new index here, so the expansion check is
            // made for the group just chosen; a collapsed group in expanded or filter mode
            // triggers a reload.
            if (allExpanded || filterSelected) {
                if (!isExpanded(getSelectedPosition())) {
                    reloadWithParams(paramValues);
                } else {
                    notifyStateChanged();
                }
            } else {
                notifyStateChanged();
            }
            return true;
        }
        return false;
    }

    public BooleanLiveData getFilterLiveData() {
        return filterLiveData;
    }

    /**
     * Returns the same object as getFilterLiveData.
     */
    public BooleanLiveData isFilterBarEnabled() {
        return filterLiveData;
    }

    public BooleanLiveData isEmpty() {
        return emptyLiveData;
    }

    public LiveData<Boolean> getEmptyFlag() {
        return emptyLiveData;
    }

    public BooleanLiveData getLoading() {
        return loading;
    }

    public BooleanLiveData isFooterVisible() {
        return footerVisible;
    }

    /**
     * Drives the footer visibility flag, not filterEnabled.
     */
    void setFilterEnabled(boolean enabled) {
        footerVisible.setValue(enabled);
    }

    LiveData<Boolean> getScrollToTopLiveData() {
        return scrollToTop;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    void setEmptyStateVisible(boolean visible) {
        emptyLiveData.setValue(visible);
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing.setValue(refreshing);
    }

    public LiveData<String> getEmptyMessageLiveData() {
        return emptyMessageLiveData;
    }

    LiveData<SelectionState> getStateLiveData2() {
        return stateLiveData2;
    }

    LiveData<ListTemplateItem> getSelectedItemLiveData() {
        return selectedItemLiveData;
    }

    /**
     * currentGroupIndex must be within the groups list whenever groups is non-empty.
     */
    String getSelectedTitle() {
        return !groups.isEmpty() ? groups.get(currentGroupIndex).getId() : null;
    }

    int getSelectedPosition() {
        return currentGroupIndex;
    }

    LiveData<String> getPendingValueEvent() {
        return pendingValueEvent;
    }

    private void setSelectedGroupId(String groupId) {
        this.selectedGroupId = groupId;
    }

    LiveData<List<String>> getGroupTitlesLiveData() {
        return groupTitlesLiveData;
    }

    /**
     * Returns null when the template is missing or is not a list template; callers such as
     * getItemViews check for that.
     */
    @Override
    public ListTemplateModel getCurrentTemplate() {
        final TemplateModel templateModel = template;
        if (templateModel instanceof ListTemplateModel) {
            return (ListTemplateModel) templateModel;
        }
        return null;
    }

    /**
     * Loads the document named by identifier with the given params; a non-empty previousPageId
     * loads the favorite document instead of refreshing.
     */
    public void loadWithParams(final String identifier, final List<ParamValue<?>> paramValues,
                               final String parentIdentifier, final String masterItemId,
                               boolean isMaster, final String previousPageId,
                               List<ParamValue<?>> lastAppliedFilters) {
        // isMaster is set first because setRefreshing, applyParamValues and refreshDocument below
        // all read it.
        this.isMaster = isMaster;
        setParams(lastAppliedFilters);
        setRefreshing(!isMaster);
        applyParamValues(identifier, paramValues, parentIdentifier, masterItemId, !isMaster, previousPageId);
        if (!TextUtils.isEmpty(previousPageId)) {
            loadFavoriteDocument();
        } else {
            refreshDocument();
        }
    }

    /**
     * Uses a template already in hand instead of fetching one, and unlike loadWithParams it
     * changes neither the spinner nor the applied filters.
     */
    public void loadWithModel(final String identifier, final List<? extends ParamValue<?>> paramValues,
                              final String parentIdentifier, final String masterItemId, final TemplateModel model,
                              final boolean isMaster) {
        this.isMaster = isMaster;
        super.setDocument(identifier, paramValues, parentIdentifier, masterItemId);
        setTemplate(model);
    }

    /**
     * Does nothing when there are no groups or the current group needs no load. With
     * client-filtered items it selects the group for loading; otherwise it fetches more of the
     * group's items.
     */
    void refreshCurrent() {
        if (groups.isEmpty()) {
            return;
        }

        final GroupEntry entry = getCurrentGroup();
        if (entry != null && entry.needsLoad()) {
            final String templateId = entry.group.getId();
            if (hasFilteredItems(currentGroupIndex)) {
                updateGroupSelection(currentGroupIndex, true);
            } else {
                // The fetch passes false where reloadWithParams passes true, and its errors are
                // logged and swallowed by onErrorComplete so the stream completes.
                subscriptions.add(documentRepository
                        .loadMoreGroupItems(templateId, documentId,
                                params, getServerParams(), documentContext, paramValues, false)
                        .subscribeOn(Schedulers.background())
                        .observeOn(MainThreadSchedulers.mainThread())
                        .doOnError(this::handleError)
                        .onErrorComplete()
                        .subscribe());
            }
        }
    }

    /**
     * Requests a connection error event and returns early when the app is offline and legacy mode
     * is not enabled. The param values stay unchanged in that case.
     */
    void reloadWithParams(final List<? extends ParamValue<?>> paramValues) {
        if (offlineMode.isOfflineValue() && !NetworkSecurityUtils.isLegacyEnabled(getApplication())) {
            errorState.trigger();
            return;
        }

        if (groups.isEmpty()) {
            return;
        }

        // The spinner is turned on only after the offline and empty-groups exits, and the new
        // param values are stored before the fetch reads them.
        setRefreshing(true);
        this.paramValues = paramValues;

        final GroupEntry entry = getCurrentGroup();
        if (entry != null) {
            final String templateId = entry.group.getId();
            if (hasFilteredItems(currentGroupIndex)) {
                updateGroupSelection(currentGroupIndex, true);
            } else {
                documentRepository
                        .loadMoreGroupItems(templateId, documentId,
                                params, getServerParams(), documentContext, paramValues, true)
                        .subscribeOn(Schedulers.background())
                        .observeOn(MainThreadSchedulers.mainThread())
                        .doOnError(throwable -> {
                            handleError(throwable);
                            setRefreshing(false);
                        })
                        .onErrorComplete()
                        .subscribe();
            }
        }
    }

    /**
     * indexOf returns -1 when the item is not in the flat items list, and selectedIndex then holds
     * -1.
     */
    public void onItemSelected(ListTemplateItem item) {
        Logger.debug("ClientRefresh: ListItemSelected at index - %s", items.indexOf(item));
        selectedIndex = items.indexOf(item);
    }

    /**
     * A load in progress counts as an active filter, so buildState and refresh leave the current
     * group selected while it runs.
     */
    @Override
    protected boolean isFilterActive() {
        if (isLoading()) {
            return true;
        }
        return super.isFilterActive();
    }

    @Override
    protected boolean shouldShowFilters(boolean isSearching) {
        // A master list never shows filters, whatever the base decides.
        return super.shouldShowFilters(isSearching) && !isMaster;
    }

    /**
     * Replays the last stale-list pending value whatever the position, and only when the last
     * check reported one.
     */
    public void onSelectionChanged(int position) {
        if (hasPendingValue) {
            pendingValueEvent.setValue(pendingValue);
        }
    }

    @Override
    protected boolean isTemplateAccepted(final TemplateModel templateModel) {
        return templateModel instanceof ListTemplateModel;
    }

    public void onActionSelected(int position) {
        if (actionManager != null) {
            actionManager.setPageIndex(position);
        }
    }

    /**
     * Logs a list-load bundle with the document name and id when favoriteId is null, otherwise an
     * app-launch-with-favorite bundle; a null logger logs nothing.
     */
    void openDetail(PerformanceTraceLogger dataLoader, String favoriteId) {
        if (dataLoader != null) {
            dataLoader.logMetadataBundle(favoriteId == null ?
                    TraceBundleFactory.instance.loadList(getDocumentName(), documentId) :
                    TraceBundleFactory.instance.appLaunchWithFavorite(favoriteId));
        }
    }

    /**
     * Clears the selection and pending state first, and emits null on pendingValueEvent, so a
     * value from the previous load is not replayed after this refresh.
     */
    @Override
    public void refreshDocument() {
        selectedIndex = 0;
        hasPendingValue = false;
        pendingValue = null;
        pendingValueEvent.setValue(null);

        if (!isMaster) {
            setRefreshing(true);
        }

        // While a load or pending request is in flight, only the current group is reloaded with
        // the current params instead of the whole document.
        if (isLoading() || isPending()) {
            reloadWithParams(paramValues);
        } else {
            super.refreshDocument();
        }
    }

    /**
     * Forces a full refresh, then loads more items for the current group if it still needs them.
     */
    void forceRefresh() {
        refresh(true);
        refreshCurrent();
    }

    @Override
    protected void onDocumentResult(final RequestResult<FullDocumentNetworkModel> result) {
        super.onDocumentResult(result);
        // The refresh is forced only when server filtering is on, and no server-filter sync is
        // asked for.
        refresh(filterEnabled, false);
    }

    @Override
    protected void onFiltersResult(RequestResult<SGFilterResponse> result) {
        super.onFiltersResult(result);
        // Refreshes only when filtering is on, nothing is loading and no server params exist yet.
        if (filterEnabled && !isLoading() && getServerParams() == null) {
            refresh(true, false);
        }
    }

    /**
     * Drops all param values and the loading flag, then forces a refresh.
     */
    @Override
    public void clearParams() {
        paramValues = new ArrayList<>();
        setLoadingFlag(false);
        refresh(true);
    }

    /**
     * Same rule as buildState: without an active filter or a load, the current group's selection
     * is turned off after the base refresh.
     */
    @Override
    public void refresh(boolean forceRefresh, boolean forceServerFilterSync) {
        super.refresh(forceRefresh, forceServerFilterSync);
        if (!isFilterActive()) {
            updateGroupSelection(currentGroupIndex, false);
        }
    }

    /**
     * The order matters: groups are rebuilt before getAllItems flattens them, and the selected id
     * is read only once groups and the current index exist.
     */
    @Override
    protected void onTemplateChanged(TemplateModel template) {
        super.onTemplateChanged(template);
        ListTemplateModel listTemplate = (ListTemplateModel) template;
        applyGroups(listTemplate);
        setItems(getAllItems());
        applyFilterState(listTemplate);
        updateSelectedTitle();

        loadingFlag.setValue(false);
    }

    /**
     * With no groups it defers to the base alone; otherwise it first starts a stale-list check for
     * every group with the query.
     */
    @Override
    protected Unit showMessage(String query) {
        if (groups.isEmpty()) {
            return super.showMessage(query);
        }
        loadItems(query);
        return super.showMessage(query);
    }

    /**
     * clear() disposes the tracked group loads and stale-list checks; reloadWithParams' fetch is
     * not in this set.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.clear();
    }

    /**
     * Collapses every group before reloading, so the reload's expansion starts from a clean state.
     */
    @Override
    public void applyParams(List<ListParamFilterValue> newParams) {
        super.applyParams(newParams);
        collapseAll();
        reloadWithParams(newParams);
    }

}
