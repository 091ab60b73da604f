/*
 * Turns the current calendar template into per-day state for a calendar screen. Each emission of
 * templateLiveData from the base FilterViewModel reaches onModelChanged, which rebuilds groups2
 * from the non-empty groups, picks the group for selectedDate, and hands the flattened items to
 * the base filter code. notifyStateChanged then publishes a TemplateState for the selected day,
 * filtered by the single event-type filter, together with the list of dates that still have
 * matching items. onDateSelected only re-runs the group choice, and errorShown follows
 * submitSearch and showMessage.
 */
package com.zennetec.mobilesky.ui.documents.templates.calendar;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;
import app.floorlist.BooleanLiveData;

import kotlin.Unit;

import javax.inject.Provider;

import app.notify.SessionGateway;

import app.performance.PerformanceTraceLogger;

import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;

import app.reportui.FilterViewModel;

import app.rest.WriteBackActionBuilder;

import app.sgv.SgvAdapter;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.DateTimeUtils;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.CalendarTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.threeten.bp.LocalDate;

public class CalendarTemplateViewModel extends FilterViewModel<ListTemplateItem> {
    /**
     * Package-private so CalendarTemplateViewModel_MembersInjector can set it after the
     * constructor has run.
     */
    PerformanceTraceLogger performanceTraceLogger;

    /**
     * Holds clones of the current model's non-empty groups and is rebuilt on every model change;
     * selectGroupForDate searches this list, not the model.
     */
    private List<CalendarGroup> groups2 = new ArrayList<>();
    private LocalDate selectedDate = SelectedDay.getSelectedOrToday().getDate();
    /**
     * Null when no group in groups2 matches selectedDate, and notifyStateChanged then publishes an
     * empty TemplateState.
     */
    private CalendarGroup selectedGroup;
    /**
     * Fed only by templateLiveData through the source added in the constructor, and set again by
     * notifyStateChanged.
     */
    private MediatorLiveData<TemplateState> templateState = new MediatorLiveData<>();
    /**
     * Dates whose group has at least one item that passes the current event-type filter, for
     * marking on the calendar.
     */
    private MutableLiveData<List<LocalDate>> selectedDates = new MutableLiveData<>();

    /**
     * The only cell filter of this view model, keyed "eventType"; an empty selection means
     * filterItems lets every item through.
     */
    private CellFilter eventTypeFilter = new CellFilter("eventType", "");

    /** Whether the error is shown; set by showError and reset by clearError. */
    private final BooleanLiveData errorShown = new BooleanLiveData();

    CalendarTemplateViewModel(Application application, DocumentRepository documentRepository,
                              ServiceNow serviceNow, OfflineModeController loginController,
                              ChartReportRepository dataSetPreferences,
                              FavoritesManager consolidatedPalChartScheduler,
                              ManagedLinkHandler networkMonitor,
                              Provider<AnalyticsTracker2> analytics,
                              Provider<ServerPropertiesPreferences> serverProperties,
                              WriteBackActionBuilder writeBackActionBuilder,
                              Provider<EmptyStateCache> cache,
                              SessionGateway eventBus) {
        super(application, documentRepository, serviceNow,
                loginController, networkMonitor, analytics,
                dataSetPreferences, consolidatedPalChartScheduler,
                serverProperties, writeBackActionBuilder, false, cache, eventBus);
        // A MediatorLiveData observes its sources only while it has an active observer, so
        // onModelChanged runs only while someone observes getTemplateStateLive().
        templateState.addSource(templateLiveData, this::onModelChanged);
    }


    /**
     * Calendar months count from 0, so month 3 becomes 2 here. Hour, minute and second keep the
     * current time, because only the date fields are set.
     */
    private Calendar toCalendar(LocalDate date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar;
    }

    /**
     * Returns null when there is no current template or its type is not CALENDAR, so every caller
     * must null-check.
     */
    @Nullable
    private CalendarTemplateModel getCalendarModel() {
        TemplateModel model = getCurrentTemplate();
        // Ensure the template type matches what we expect, and if so cast and return it
        if (model != null && model.getType() == TemplateType.CALENDAR) {
            return (CalendarTemplateModel) model;
        }

        // Otherwise, return null
        return null;
    }

    /**
     * A null model, or one with no items, leaves groups2 empty, which makes selectedGroup null and
     * passes an empty list to setItems.
     */
    private void updateGroups(CalendarTemplateModel model) {
        groups2.clear();

        // Add clones of the non-empty groups
        if (model != null && model.getItems() != null && !model.getItems().isEmpty()) {
            for (CalendarGroup group : model.getGroups()) {
                if (group != null && !group.isEmpty()) {
                    groups2.add(group.clone());
                }
            }
        }
        // This publishes state through notifyStateChanged before setItems and resetCellFilters
        // below run, so that state is filtered with the event-type selection as it stood before
        // the rebuild.
        selectGroupForDate();


        // Update base FilterViewModel members
        List<ListTemplateItem> newItems = new ArrayList<>();
        for (CalendarGroup group : groups2) {
            newItems.addAll(group.getItems());
        }
        // The base class gets the items of all kept groups in group order; for example, groups of
        // 2 and 3 items give a list of 5.
        setItems(newItems);
        resetCellFilters();
    }

    /**
     * Iterates the model's own groups rather than groups2. A group counts only if filterItems
     * leaves at least one of its items, so with only "Meeting" selected, a day holding just
     * "Holiday" items is left out.
     */
    private void publishSelectedDates() {
        List<LocalDate> dates = new ArrayList<>();

        SGVTemplateModel calendarModel = getCalendarModel();
        if (calendarModel != null) {
            for (CalendarGroup group : (List<CalendarGroup>) calendarModel.getGroups()) {
                if (group != null && !group.isEmpty() && !filterItems(group.getItems()).isEmpty()) {
                    Calendar c = Calendar.getInstance();

                    c.setTimeInMillis(group.getDate());
                    // group.getDate() is a millisecond time, as its use with setTimeInMillis
                    // shows, and DateTimeUtils turns it into a LocalDate.
                    dates.add(DateTimeUtils.toLocalDate(group.getDate()));
                }
            }
        }

        // LiveData.setValue must be called on the main thread, so every path that reaches here has
        // the same requirement.
        selectedDates.setValue(dates);
    }

    /**
     * A linear search where the break keeps the first matching group if several match the date. It
     * calls notifyStateChanged even when the choice is unchanged.
     */
    private void selectGroupForDate() {
        selectedGroup = null;

        for (CalendarGroup group : groups2) {
            if (group.isCorrectDate(toCalendar(selectedDate))) {
                selectedGroup = group;
                break;
            }
        }

        notifyStateChanged();
    }

    /**
     * The cast throws for a non-calendar model, while a null model casts to null and empties the
     * groups.
     */
    private void onModelChanged(TemplateModel model) {
        updateGroups((CalendarTemplateModel) model);
    }


    /**
     * Copies only the selected values from the incoming filter; the list of available values stays
     * as createCellFilters built it.
     */
    @Override
    protected void updateCellFilter(CellFilter source) {
        eventTypeFilter.setSelection(source.getSelectedValues());
    }

    @Override
    protected void notifyStateChanged() {
        TemplateState newState;
        if (selectedGroup != null) {
            List<ItemView> itemViews = new ArrayList<>();

            SGVTemplateModel calendarModel = getCalendarModel();
            if (calendarModel != null) {
                // The item views come from the whole model, not from the selected day.
                itemViews.addAll(calendarModel.getItemViews());
            }
            newState = new TemplateState(selectedDate, filterItems(selectedGroup.getItems()),
                    itemViews);
        } else {
            newState =
                    new TemplateState(selectedDate, new ArrayList<ListTemplateItem>(), new ArrayList<ItemView>());
        }
        templateState.setValue(newState);
        // The busy flag is true exactly when the selected day has no items left after filtering.
        setBusy(newState.isEmpty());

        // Runs after templateState is set, so every state change also republishes the marked
        // dates.
        publishSelectedDates();
    }

    @Override
    protected FilterState buildState(boolean isZeroRowResult) {
        boolean showFilters = (eventTypeFilter.getAllValues().size() > 1)
                && getCalendarModel() != null && !getCalendarModel().getHideFilters();

        List<CellFilter> filters = new ArrayList<>();
        filters.add(eventTypeFilter.clone());

        return new FilterState(filters, null, FilterMode.getDefault(),
                eventTypeFilter.isSelected(), showFilters, filterItems(items).size(),
                false, getCurrentTemplate().shouldShowFavorite());
    }

    @Override
    protected void createCellFilters() {
        // The selection is saved first because clear() below would otherwise drop it.
        List<Pair> currentSelectedValues =
                new ArrayList<>(eventTypeFilter.getSelectedValues());

        // Add all the items' eventType values
        eventTypeFilter.clear();
        // Each item adds its event type as a value, so the available values always come from the
        // current items.
        for (ListTemplateItem item : items) {
            eventTypeFilter.addValue(item.getEventType(), "");
        }

        // Restore selected values
        eventTypeFilter.setSelection(currentSelectedValues);
    }

    /**
     * With no selection the same list instance is returned. Otherwise a missing or empty event
     * type becomes "", and an item is kept when the pair (eventType, "") equals a selected value.
     */
    @Override
    protected List<ListTemplateItem> filterItems(List<ListTemplateItem> items) {
        if (eventTypeFilter.getSelectedValues().isEmpty()) {
            return items;
        } else {
            List<ListTemplateItem> filteredItems = new ArrayList<>();
            for (ListTemplateItem item : items) {
                String eventType = TextUtils.isEmpty(item.getEventType()) ? "" : item.getEventType();

                Pair eventTypeFilterValue = new Pair(eventType, "");
                if (eventTypeFilter.getSelectedValues().contains(eventTypeFilterValue)) {
                    filteredItems.add(item);
                }
            }
            return filteredItems;
        }
    }

    public LiveData<List<LocalDate>> getSelectedDatesLive() {
        return selectedDates;
    }

    public LiveData<TemplateState> getTemplateStateLive() {
        return templateState;
    }

    /**
     * The parameters are applied first, and then the error flag is set if mobileType is non-empty
     * and cleared if it is null or empty.
     */
    public void submitSearch(String documentId, List<ParamValue<?>> paramValues,
                             String documentSource, String mobileType) {
        super.applyParamValues(
                documentId, paramValues, documentSource, getDocumentName(), true, mobileType);
        if (!TextUtils.isEmpty(mobileType)) {
            showError();
        } else {
            clearError();
        }
    }

    /**
     * Compares year, month and day, so choosing the day already selected does nothing and
     * publishes no new state.
     */
    void onDateSelected(LocalDate localDate) {
        if (selectedDate.getYear() != localDate.getYear() ||
                selectedDate.getMonth() != localDate.getMonth() ||
                selectedDate.getDayOfMonth() != localDate.getDayOfMonth()) {
            selectedDate = localDate;
            selectGroupForDate();
        }
    }

    void navigateToDocument() {
        // performanceTraceLogger is injected after construction and may still be null, so both navigation
        // methods skip when it is missing.
        if (performanceTraceLogger != null) {
            // Logs a metadata bundle built from the document name and documentId.
            performanceTraceLogger.logMetadataBundle(
                    TraceBundleFactory.INSTANCE.loadCalendar(getDocumentName(), documentId));
        }
    }

    void navigateToSettings() {
        if (performanceTraceLogger != null) {
            // Ends the LoadCalendar trace.
            performanceTraceLogger.stopTrace(PerformanceTrace.LoadCalendar.INSTANCE);
        }
    }

    private void showError() {
        errorShown.setValue(true);
    }

    private void clearError() {
        errorShown.setValue(false);
    }

    @Override
    protected void clearCellSelection() {
        eventTypeFilter.clearSelection();
    }

    @Override
    protected Unit showMessage(String reason) {
        clearError();
        return super.showMessage(reason);
    }

    /**
     * A snapshot for the view: items are cloned and wrapped for SgvAdapter, and the item views are
     * copied into a new list, so later changes to the lists passed in do not reach the state.
     */
    public static class TemplateState {
        private List<ItemView> itemViews;
        private List<SgvAdapter.ListItem> items;
        private LocalDate date;

        TemplateState(LocalDate date, List<ListTemplateItem> items, List<ItemView> itemViews) {
            this.date = date;

            this.items = new ArrayList<>();
            for (ListTemplateItem item : items) {
                this.items.add(SgvAdapter.ListItem.createSgvItem(item.clone()));
            }

            this.itemViews = new ArrayList<>(itemViews);
        }

        public List<ItemView> getItemViews() {
            return itemViews;
        }

        public List<SgvAdapter.ListItem> getItems() {
            return items;
        }

        public LocalDate getDate() {
            return date;
        }

        /**
         * Looks only at the items and ignores itemViews.
         */
        public boolean isEmpty() {
            return (items == null || items.isEmpty());
        }
    }
}
