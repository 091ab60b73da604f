/*
 * Drives a map screen from a map template. When the template changes, it rebuilds the group list
 * and gives items without coordinates a new Location. It also makes sure at least one item is the
 * default, decides whether filtering runs on the server, and selects the first group. Filter
 * changes arrive through applyParams and applyFilters, which either reselect the current group's
 * filtered items or ask the document repository for more. notifyStateChanged packs the filtered,
 * ordinal-sorted items and the template's view mappings into a MapState for observers and updates
 * hasItems. A mediator merges two inherited signals into one show-content flag, and a trace logger
 * set after construction records map load timing.
 */
package app.map;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.notify.SessionGateway;

import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;

import app.performance.PerformanceTraceLogger;

import app.rest.RequestResult;
import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.SGFilterResponse;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.reportui.FilterViewModel;

import app.floorlist.BooleanLiveData;

import javax.inject.Provider;

import kotlin.Unit;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class MapViewModel extends FilterViewModel<ListTemplateItem> {

    /**
     * Latest MapState for the UI. It is written only with setValue in notifyStateChanged, so that
     * method must run on the main thread.
     */
    private final MutableLiveData<MapState> stateLiveData3 = new MutableLiveData<>();

    /**
     * Starts as true, then posts the inverse of whichever of its two constructor sources changed
     * last. The getShowContent and getEmptyStateLiveData2 overrides both return this same object.
     */
    private final MediatorLiveData<Boolean> emptyStateLiveData3 = new MediatorLiveData<>();

    /**
     * True when the last MapState held at least one item; set through setEmptyState.
     */
    private final BooleanLiveData hasItems = new BooleanLiveData();

    /**
     * Holds the no-results text, posted once from the constructor.
     */
    private final MutableLiveData<String> emptyMessage = new MutableLiveData<>();

    /**
     * Reset to 0 on every state change while server filtering is on; otherwise it changes only
     * through setSelectedIndex.
     */
    private int selectedIndex;
    private boolean autoFilter = true;
    /**
     * Set by MapViewModel_MembersInjector after the constructor returns, so it is null during
     * construction and when the view model is built without injection; both trace methods check
     * for null.
     */
    PerformanceTraceLogger performanceTraceLogger;

    public MapViewModel(Application application, DocumentRepository repository, ServiceNow sdk,
            OfflineModeController settings,
            ManagedLinkHandler utils, Provider<AnalyticsTracker2> analytics, ChartReportRepository preferences,
            FavoritesManager config,
            Provider<ServerPropertiesPreferences> propsPreferences, WriteBackActionBuilder actionBuilder,
            Provider<EmptyStateCache> emptyStateCache, SessionGateway sessionGateway) {
        // The server-filter flag passed up is true only when the SDK's API version is supported,
        // the app is not offline, and server properties exist with filter server execution
        // enabled. The null check short-circuits before the second getProperties call.
        super(application,
                repository,
                sdk,
                settings,
                utils,
                analytics,
                preferences,
                config,
                propsPreferences,
                actionBuilder,
                sdk.getApiVersion().isSupported()
                        && !settings.isOfflineValue()
                        && (sdk.getProperties() != null && sdk.getProperties().isFilterServerExecutionEnabled()),
                emptyStateCache,
                sessionGateway);
        // Lets the first template that has server filtering on trigger onTemplateLoaded once; see
        // updateServerFiltering.
        reloadPending = true;
        emptyMessage.postValue(getNoResultsMessage());
        emptyStateLiveData3.postValue(true);
        // The super call is needed because this class overrides getEmptyStateLiveData2 to return
        // this mediator, so the plain call would add the mediator as its own source. Each source's
        // value is posted inverted, so true from either source hides the content.
        emptyStateLiveData3.addSource(super.getEmptyStateLiveData2(),
                result -> onLoadingChanged(result));
        emptyStateLiveData3.addSource(loading,
                flag -> onEmptyFlagChanged(flag));

    }

    /**
     * A null value from the source would throw here when it is unboxed.
     */
    private void onLoadingChanged(Boolean isLoading) {
        emptyStateLiveData3.postValue(!isLoading);
    }

    /**
     * Does nothing when there are no groups. Otherwise it marks loading, stores the values, and
     * either reselects the current group when hasFilteredItems reports items for it, or asks the
     * repository for more group items on the io scheduler. A failure is logged, clears the loading
     * flag, and is swallowed by onErrorComplete, so subscribe needs no error handler. On success
     * this method leaves the loading flag as it is.
     */
    private void applyFilterValues(List<? extends ParamValue<?>> values) {
        if (!groups.isEmpty()) {
            setLoadingFlag(true);
            paramValues = values;
            GroupEntry group = getCurrentGroup();
            if (group != null) {
                String groupId = group.group.getId();
                if (hasFilteredItems(currentGroupIndex)) {
                    updateGroupSelection(currentGroupIndex, true);
                } else {
                    documentRepository.loadMoreGroupItems(groupId,
                            documentId,
                            params,
                            getServerParams(),
                            documentContext,
                            values,
                            true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(throwable -> {
                                Timber.e(throwable);
                                setLoadingFlag(false);
                            })
                            .onErrorComplete()
                            .subscribe();
                }
            }
        }
    }

    /**
     * Groups are cloned from the stored template field, not the model argument, and each is paired
     * with its index; with no stored template the group list stays empty. Items, by contrast, come
     * from the model argument.
     */
    private void populateItems(MapTemplateModel model) {
        List<ListTemplateItem> viewItems = new ArrayList<>();
        groups.clear();
        if (template != null) {
            List<SGVGroup<ListTemplateItem>> localGroups = ((MapTemplateModel) template).getGroups();
            for (int i = 0; i < localGroups.size(); i++) {
                SGVGroup<ListTemplateItem> group = localGroups.get(i).clone();
                groups.add(new GroupEntry(group, i));
            }
        }
        for (final ListTemplateItem item : model.getItems()) {
            // An item whose location or coordinates are null gets a new Location, so every item
            // passed to setItems has a non-null location.
            if (item.getLocation() == null || item.getLocation().getCoordinates() == null) {
                item.setLocation(new Location());
            }
            viewItems.add(item);
        }
        // Ensures at least one default item: the loop stops at the first default, and if none is
        // found the first item becomes the default. For items A and B with B default, nothing
        // changes; with neither default, A is marked. Several defaults are all kept.
        if (!viewItems.isEmpty()) {
            boolean hasDefault = false;
            for (ListTemplateItem item : viewItems) {
                if (hasDefault |= item.isDefault()) {
                    break;
                }
            }
            if (!hasDefault) {
                viewItems.get(0).setDefault(true);
            }
        }
        setItems(viewItems);
    }

    /**
     * Makes the group with this id the current one and marks it selected.
     */
    private void selectGroup(String groupId) {
        // Matching is null-safe through TextUtils.equals and stops at the first entry with this
        // id. With no match, the current group index is left unchanged.
        for (GroupEntry entry : groups) {
            if (TextUtils.equals(entry.getId(), groupId)) {
                currentGroupIndex = entry.getPosition();
                updateGroupSelection(currentGroupIndex, true);
                return;
            }
        }
    }

    /**
     * Takes the id from the model's first group but looks it up in the groups rebuilt by
     * populateItems, so it must run after that method. A model with no groups selects nothing.
     */
    private void selectFirstGroup(MapTemplateModel model) {
        if (!model.getGroups().isEmpty()) {
            SGVGroup<ListTemplateItem> group = model.getGroups().get(0);
            selectGroup(group.getId());
        }
    }

    /**
     * Server filtering needs both the inherited setting and the template's request for server
     * filters, and the matching filter set is reset. The first time it is on while reloadPending
     * is still true from the constructor, onTemplateLoaded runs and the flag is cleared, so later
     * templates skip that call. While server filtering stays off, reloadPending stays true.
     */
    private void updateServerFiltering(MapTemplateModel model) {
        filterEnabled = isFilterEnabled() && model.shouldRequestServerFilters();
        if (filterEnabled) {
            resetServerFilters();
        } else {
            resetCellFilters();
        }
        if (filterEnabled && reloadPending) {
            onTemplateLoaded(model);
            reloadPending = false;
        }
    }

    /**
     * Called for the loading source: true posts false, which hides the content while loading.
     */
    private void onEmptyFlagChanged(Boolean flag) {
        emptyStateLiveData3.postValue(!flag);
    }

    @Override
    protected void notifyStateChanged() {
        // Mappings and item views are null when there is no current template; the items are
        // filtered before MapState copies and sorts them.
        MapTemplateModel.ViewMappings viewMappings = getCurrentTemplate() != null
                ? getCurrentTemplate().getViewMappings() : null;
        List<ItemView> itemViews = getCurrentTemplate() != null ? getCurrentTemplate().getItemViews() : null;
        MapState state = new MapState(filterItems(items), viewMappings, itemViews);
        // With server filtering on, each new state moves the selection back to the first item.
        if (filterEnabled) {
            setSelectedIndex(0);
        }
        // Unlike the postValue calls elsewhere, setValue delivers at once but requires the main
        // thread.
        stateLiveData3.setValue(state);
        setEmptyState(state.getItems().isEmpty());
    }

    /**
     * Returns the no matching results message.
     */
    public String getNoResultsMessage() {
        return getApplication().getString(R.string.no_matching_results);
    }

    public LiveData<Boolean> getHasItems() {
        return hasItems;
    }

    public LiveData<String> getEmptyMessageLiveData() {
        return emptyMessage;
    }

    /**
     * Content (map and cards) is shown while nothing loads and no empty state is up.
     */
    public LiveData<Boolean> getShowContent() {
        return emptyStateLiveData3;
    }

    /**
     * While the document is busy (failed with no template to show), the document's message
     * replaces the no-results text.
     */
    public LiveData<Boolean> getShowCustomMessage() {
        return getBusyLiveData();
    }

    public String getCustomMessage() {
        // Reads the title's current value once; it is null if no title has been set.
        return getTitleLiveData().getValue();
    }

    public LiveData<String> getUpdateMessage() {
        return documentRepository.getUpdateMessageLiveData(documentId);
    }

    private void setEmptyState(boolean empty) {
        hasItems.setValue(!empty);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public LiveData<MapState> getStateLiveData3() {
        return stateLiveData3;
    }

    @Override
    public MapTemplateModel getCurrentTemplate() {
        return (MapTemplateModel) super.getCurrentTemplate();
    }

    /**
     * Stores the filter params, clears the loading flag, and forwards the rest with the current
     * document name to applyParamValues. A non-empty query then resets the server filters. An
     * empty or null query goes through resetFilters, which sets the loading flag back to true
     * before resetting cell filters.
     */
    public void applyFilters(String docId, List<ParamValue<?>> params, String groupId,
            String filterQuery,
            List<ParamValue<?>> filterParams) {
        this.setParams(filterParams);
        setLoadingFlag(false);
        super.applyParamValues(docId, params, groupId, getDocumentName(), false, filterQuery);
        if (!TextUtils.isEmpty(filterQuery)) {
            resetServerFilters();
        } else {
            resetFilters();
        }
    }

    protected boolean isServerFilteringEnabled() {
        return filterEnabled;
    }

    public boolean isAutoFilter() {
        return autoFilter;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setAutoFilter(boolean autoFilter) {
        this.autoFilter = autoFilter;
    }

    public LiveData<Boolean> getEmptyStateLiveData2() {
        return emptyStateLiveData3;
    }

    /**
     * Passes the map load metadata to the performance trace logger.
     */
    void requestFilterRefresh() {
        // Does nothing until the logger has been injected.
        if (performanceTraceLogger != null) {
            performanceTraceLogger.logMetadataBundle(
                    TraceBundleFactory.INSTANCE.loadMap(getDocumentName(), documentId));
        }
    }

    /**
     * Stops the map load trace.
     */
    void requestInitialFilter() {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        PerformanceTraceLogger localListener = performanceTraceLogger;
        if (localListener != null) {
            localListener.stopTrace(PerformanceTrace.LoadMap.INSTANCE);
        }
    }

    @Override
    protected boolean isTemplateAccepted(TemplateModel template) {
        // instanceof also rejects null.
        return template instanceof MapTemplateModel;
    }

    /**
     * Marks loading before resetting cell filters; called by showMessage and by applyFilters when
     * the query is empty.
     */
    public void resetFilters() {
        setLoadingFlag(true);
        resetCellFilters();
    }

    @Override
    protected void onFiltersResult(final RequestResult<SGFilterResponse> response) {
        super.onFiltersResult(response);
        // A new filter result forces a refresh only when server filtering is on and nothing is
        // loading; otherwise no refresh starts.
        if (filterEnabled && !isLoading()) {
            refresh(true);
        }
    }

    @Override
    protected void onTemplateChanged(TemplateModel model) {
        // Order matters: populateItems rebuilds the groups that selectFirstGroup searches, and
        // updateServerFiltering may call onTemplateLoaded before the first group is selected. The
        // cast throws if the model is not a map template.
        super.onTemplateChanged(model);
        MapTemplateModel localTemplate = (MapTemplateModel) model;
        populateItems(localTemplate);
        updateServerFiltering(localTemplate);
        selectFirstGroup(localTemplate);
    }

    @Override
    protected Unit showMessage(String message) {
        // Filters are reset and loading is marked before the inherited message handling runs; its
        // Unit result is returned unchanged.
        resetFilters();
        return super.showMessage(message);
    }

    @Override
    public void applyParams(final List<ListParamFilterValue> params) {
        // The base class applies the values first, then the current group is reselected or
        // reloaded with the same list.
        super.applyParams(params);
        applyFilterValues(params);
    }

    /**
     * Snapshot handed to observers: its own sorted copy of the items, plus the template's mappings
     * and item views held as given.
     */
    public static class MapState {

        private final List<ListTemplateItem> items;
        private final MapTemplateModel.ViewMappings viewMappings;
        private final List<ItemView> itemViews;

        public MapState(final List<ListTemplateItem> items,
                final MapTemplateModel.ViewMappings mappings,
                List<ItemView> itemViews) {
            // Copies the list before sorting, so the caller's list keeps its order. Equal ordinals
            // keep their input order because the list sort is stable; ordinals 3, 1, 2 come out as
            // 1, 2, 3.
            this.items = new ArrayList<>(items);
            this.viewMappings = mappings;
            this.itemViews = itemViews;
            this.items.sort(MapState::compareByOrdinal);
        }

        private static int compareByOrdinal(final ListTemplateItem i1, final ListTemplateItem i2) {
            // Integer.compare avoids the overflow that subtracting ordinals could cause.
            return Integer.compare(i1.getOrdinal(), i2.getOrdinal());
        }

        public List<ItemView> getItemViews2() {
            return itemViews;
        }

        public List<ListTemplateItem> getItems() {
            return items;
        }

        public MapTemplateModel.ViewMappings getViewMappings2() {
            return viewMappings;
        }
    }
}
