package com.zennetec.mobilesky.ui.params.input.list;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import app.di.factories.RowCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.floorlist.BooleanLiveData;
import app.floorlist.EventLiveData;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Class ListParamViewModel represents the View Model for the List Param. It is responsible for
 * managing the data for the List Param.
 */
public class ListParamViewModel extends ViewModel implements Observable, ParamListAdapter.ParamListAdapterListener {

    /**
     * Source of the Param List pages; fetchList subscribes to it and the subscription is kept in
     * pendingRequest.
     */
    private ParamListRepository repository;

    /**
     * Accumulates the inaccessible count reported by each loaded list so the fragment can show how
     * many rows were left out.
     */
    private RowCounter inaccessibleHandler;

    // Map of presented Param List items indexed by their item id
    private Map<String, SelectedParamListItem> itemsById = new HashMap<>();

    // *Flat* representation of the items currently visible
    private List<SelectedParamListItem> visibleItems = new ArrayList<>();

    // Currently applied filter
    private String filter;

    // Flat representation of the items currently visible
    private MediatorLiveData<List<SelectedParamListItem>> visibleItemsData = new MediatorLiveData<>();

    // Signals the selection of an item on the list when it's in single selection mode
    private EventLiveData<ParamListItem> selectedItemEvents = new EventLiveData<>();

    // Signals an error when loading the Param List
    private EventLiveData<Throwable> errorEvents = new EventLiveData<>();

    // Signals the need to enable or disable 'Submit' based on the selection count
    private BooleanLiveData anySelectedFlag = new BooleanLiveData();

    // Signals the need to enable the 'Submit' button
    private BooleanLiveData submitEnabledFlag = new BooleanLiveData();

    /**
     * True while a non-empty filter is applied; only setFilter changes it, and only when the
     * filter text actually differs.
     */
    public ObservableBoolean hasFilter = new ObservableBoolean();

    // Indicates that the list is currently being loading
    public ObservableBoolean loading = new ObservableBoolean();

    // Indicates custom messages to be displayed above the list
    private String message;

    // Field definition of the Param being currently handled by the view model
    private ParamFieldModel paramField;

    public boolean mandatory;

    // This flag is enabled only if the list is in multi-selection mode, which means
    // different selection events aren't mutually exclusive
    public boolean multiselect;

    // Stores the selected value for the Param. Once the list has been loaded it is
    // used to initialize the current selection.
    private ListParamValue paramValue;

    // Values of the other Params sent along with the list request
    private List<ParamValue<?>> paramValues;

    private String searchParamName;

    private String requestContext;

    // Represents the validity of the current Param state
    private boolean valid;

    /**
     * Set once the restored param value has been applied to the loaded items, so later reloads
     * keep the user's selection instead of reapplying the stored one.
     */
    private boolean valuesLoaded;

    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    // Tells whether the app is offline, in which case the persisted list data is used
    private OfflineModeController networkMonitor;

    // Incomplete request to get the Param List page
    private Disposable pendingRequest;

    /**
     * Dependencies come from the caller; setParams must run before any list is fetched, since
     * fetchList and onListLoaded read paramField.
     */
    public ListParamViewModel(ParamListRepository paramListRepository, RowCounter count, OfflineModeController networkMonitor) {
        this.repository = paramListRepository;
        this.inaccessibleHandler = count;
        this.networkMonitor = networkMonitor;
    }

    // Triggered when a network error happens when fetching the list
    private void onLoadError(Throwable throwable) throws Throwable {
        // postValue is used so the error can be reported from whatever thread the repository
        // delivers on.
        errorEvents.postValue(throwable);
        setMessage(null);
    }

    // Orders the given items by their ordinal value
    private static int compareByOrdinal(SelectedParamListItem first, SelectedParamListItem second) {
        // Subtraction is only correct while ordinals stay small; two values far apart can overflow
        // int and reverse the order.
        return first.getOrdinal() - second.getOrdinal();
    }

    // Sets the selection state of the item identified by the given id
    private void setItemSelected(String itemId, boolean selected) {
        // An unknown id leaves the map untouched but still updates the any-selected and submit
        // flags below.
        SelectedParamListItem item = itemsById.get(itemId);

        if (item != null) {
            item.setSelected(selected);
        }

        if (selected) {
            setAnySelected(true);
            enableSubmit();
        } else {
            // On deselection the flag stays true if any other item is still selected, so one item
            // being unchecked doesn't disable submit in multiselect mode.
            for (SelectedParamListItem current : itemsById.values()) {
                if (current.isSelected()) {
                    setAnySelected(true);
                    enableSubmit();
                    return;
                }
            }

            setAnySelected(false);
        }
    }

    private void setAnySelected(boolean anySelected) {
        this.anySelected = anySelected;
        anySelectedFlag.postValue(anySelected);
    }

    private void updateItems(List<ParamListItem> items) {
        // The map is rebuilt from the new items, so ids absent from the new list drop out along
        // with their selection state.
        Map<String, SelectedParamListItem> newList = new HashMap<>();

        for (ParamListItem item : items) {
            // Preserve the selection state of the item id
            SelectedParamListItem current = itemsById.get(item.getId());

            boolean selected = current != null && current.isSelected();

            newList.put(item.getId(), new SelectedParamListItem(item, selected));
        }

        itemsById = newList;

        // Applies the stored value once, after itemsById holds the new items, because
        // setItemSelected ignores ids not yet in the map.
        if (!valuesLoaded && paramValue != null && paramValue.getValue() != null) {
            // Initialize selection states from the restored param value
            List<ParamListItem> paramItems = paramValue.getValue();

            for (ParamListItem paramItem : paramItems) {
                setItemSelected(paramItem.getId(), true);
            }

            valuesLoaded = true;
        }

        // Runs after selection is restored, so the published copies carry the right selected
        // flags.
        refreshVisibleItems();
    }

    // Computes a new validity state for the Param being handled and notifies it
    private void updateValid() {
        // Valid needs a non-empty message and no items hidden by the filter; an empty message
        // makes it false whatever the items are.
        boolean newValid = !TextUtils.isEmpty(message) && visibleItems.size() == itemsById.size();
        setValid(newValid);
    }

    private boolean anySelected;

    private void enableSubmit() {
        submitEnabledFlag.postValue(true);
    }

    // Fetches the list items of the current Param asynchronously
    private void fetchList() {
        // The default item id, the first stored value's id, is sent along with the request; any
        // previous pendingRequest is disposed before being replaced.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }
        pendingRequest = this.repository
                .fetchParamList(paramField.getListId(), searchParamName, paramValues, requestContext, getDefaultItemId())
                .subscribe(
                        this::onListLoaded,
                        this::onLoadError
                );
    }

    // Re-publishes the set of items to be displayed based on the current filter
    private void refreshVisibleItems() {
        // The same list instance is cleared and reposted, so observers receive an identical
        // reference each time.
        visibleItems.clear();

        for (SelectedParamListItem item : itemsById.values()) {
            // Matching is case-insensitive substring; an empty or null filter shows every item.
            if ( TextUtils.isEmpty(filter) || item.getTitle().toLowerCase().contains(filter.toLowerCase()))
                visibleItems.add(item.copy());
        }

        Collections.sort(visibleItems, ListParamViewModel::compareByOrdinal);

        updateValid();

        visibleItemsData.postValue(visibleItems);
    }

    private String getDefaultItemId() {
        String defaultItemId = null;
        if(paramValue != null) {
            List<ParamListItem> defaultValues = paramValue.getValue();
            if (defaultValues != null && !defaultValues.isEmpty()) {
                ParamListItem defaultItem = defaultValues.get(0); // Only the first value is used
                if (defaultItem != null) {
                    defaultItemId = defaultItem.getId();
                }
            }
        }
        return defaultItemId;
    }

    private void onListLoaded(ParamList list) {
        // The inaccessible count is added on every load, so repeated loads add to the total rather
        // than replacing it.
        inaccessibleHandler.add(list.getInaccessibleCount());

        // Keep the Param's list information up to date
        paramField.setList(list.getItems());
        paramField.setMessage(list.getMessage());

        // Items are read back from paramField after setList, so a null list from the server leaves
        // the current items unchanged.
        if (paramField.getParamList() != null)
            updateItems(paramField.getParamList().getItems());
    }

    // This triggers a filter which will be used to determine what items should
    // be displayed in the list. Uses a *contains* approach which takes the item
    // title and checks if it contains the current filter anywhere.
    public void setFilter(String filter) {
        if (!TextUtils.equals(filter, this.filter)) {
            hasFilter.set(!TextUtils.isEmpty(filter));
            this.filter = filter;

            refreshVisibleItems();
        }
    }

    // Marks all items as selected
    public void selectAll() {
        for (SelectedParamListItem item : itemsById.values()) {
            item.setSelected(true);
        }

        setAnySelected(true);
        enableSubmit();

        refreshVisibleItems();
    }

    public void setMessage(String message) {
        this.message = message;

        // Validity follows the message here, but updateValid recomputes it when the visible items
        // change.
        setValid(!TextUtils.isEmpty(message));

        // 103 and 104 are passed straight through to the registry as the changed-property ids;
        // listeners bound to them depend on these exact values.
        registry.notifyChange(this, 103);
    }

    public void setValid(boolean valid) {
        this.valid = valid;

        registry.notifyChange( this, 104);
    }

    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    // Marks all items as deselected
    public void deselectAll() {
        for (SelectedParamListItem item : itemsById.values()) {
            item.setSelected(false);
        }

        setAnySelected(false);
        // Submit stays enabled even with nothing selected, so clearing the selection can still be
        // submitted.
        enableSubmit();

        refreshVisibleItems();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void onStateChanged(boolean offline, boolean previousValue) {
    }

    // Synchronizes the Param View Model and the list view model whenever a selection
    // or de-selection of an item takes place. This also enables 'Submit' in case
    // it wasn't already and triggers a re-sort of the visible items.
    @Override
    public void onItemToggled(ParamListItem item, boolean selected) {
        // In single-selection mode the old choice is cleared before the new one is marked, so at
        // most one item stays selected.
        if (!multiselect && selected) {
            deselectAll();
        }

        setItemSelected(item.getId(), selected);

        if (!multiselect && selected) {
            // Posts the wrapped item from the map; for an id not in the map this posts null.
            selectedItemEvents.postValue(itemsById.get(item.getId()));
        }

        enableSubmit();
        refreshVisibleItems();
    }

    EventLiveData<Throwable> getErrorEvents() {
        return errorEvents;
    }

    public RowCounter getInaccessibleHandler() {
        return inaccessibleHandler;
    }

    public BooleanLiveData getSubmitEnabledFlag() {
        return submitEnabledFlag;
    }

    public MediatorLiveData<List<SelectedParamListItem>> getVisibleItemsLiveData() {
        return visibleItemsData;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    public List<ParamListItem> getSelectedItems() {
        ArrayList<ParamListItem> selectedItems = new ArrayList<>();

        for (SelectedParamListItem item : itemsById.values()) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    public LiveData<ParamListItem> getSelectedItemEvents() {
        return selectedItemEvents;
    }

    public void setParams(ParamFieldModel paramField, ListParamValue paramValue, String searchParamName, String requestContext, List<ParamValue<?>> params) {
        this.paramField = paramField;

        multiselect = paramField.isListMultiselect();
        mandatory = paramField.isMandatory();

        paramValues = params;
        this.searchParamName = searchParamName;
        this.paramValue = paramValue;
        this.requestContext = requestContext;

        // Submit starts disabled for every new Param until a selection or toggle enables it.
        submitEnabledFlag.postValue(false);

        setMessage(paramField.getMessage());

        // Offline, only the list already cached on paramField is used; with none cached, nothing
        // loads and no error is raised.
        if (networkMonitor.isOfflineValue()) {
            // Offline fetching from the persisted list data
            ParamList list = paramField.getParamList();
            if (list != null) {
                onListLoaded(list);
            }
        } else {
            // Online fetching from scratch
            fetchList();
        }
    }

    public boolean isSubmittable() {
        List<ParamListItem> items = getSelectedItems();
        // Submission is blocked only for a mandatory single-select Param whose first selected item
        // is missing or has an empty id; the first item depends on HashMap order.
        return multiselect || !mandatory || (items.size() != 0 && !items.get(0).getId().isEmpty());
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    public boolean isAnySelected() {
        return anySelected;
    }

    @Override
    protected void onCleared() {
        // Disposing stops a late response from posting to a cleared view model.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        super.onCleared();
    }
}
