/*
 * Backs the searchable list: keeps the search query, pages items from ParamListRepository and
 * tracks selected items across pages and queries. setParams must run first; it stores the request
 * inputs, seeds the selection from the stored value and publishes a preview list. setQuery
 * restarts paging, and fetchNextPage requests from offset loadedCount until totalCount is reached.
 * onPageLoaded marks rows selected by id, sorts each page by ordinal and appends it, while
 * onItemToggled updates both the selection set and the displayed rows. Results leave through
 * LiveData and the bindable message properties.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chart.ParamListRepository;

import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import app.di.factories.RowCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.floorlist.BooleanLiveData;
import app.floorlist.EventLiveData;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * View model for handling filtering searchable lists.
 */
public class ListParamSearchViewModel extends ViewModel implements Observable, ParamListAdapter.ParamListAdapterListener {

    private ParamListRepository repository;
    /**
     * Kept apart from items so the selection survives new queries; membership is matched by getId,
     * not by object equality.
     */
    private Set<ParamListItem> selectedParamItems = new HashSet<>();
    private List<SelectedParamListItem> items = new ArrayList<>();
    private String listId;
    private String actionId;
    private String searchParamName;
    private ListParamValue paramValue;
    private List<ParamValue<?>> paramValues;
    private String requestContext;
    private MutableLiveData<List<SelectedParamListItem>> itemsLiveData = new MutableLiveData<>();
    private boolean multiselect;
    private Disposable pendingRequest;
    private String query;
    private EventLiveData<Throwable> errorEvents = new EventLiveData<>();
    private RowCounter inaccessibleHandler;
    /**
     * -1 means the total is unknown, which lets fetchNextPage request; loadedCount is the offset
     * sent with the next request.
     */
    private int totalCount = -1;
    private int loadedCount = 0;
    private ParamFieldModel paramField;

    private String message;
    private boolean messageVisible;
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();
    private EventLiveData<ParamListItem> selectedItemEvents = new EventLiveData<>();
    private BooleanLiveData submitEnabledFlag = new BooleanLiveData();
    private BooleanLiveData loadingFlag = new BooleanLiveData();

    public ListParamSearchViewModel(ParamListRepository paramListRepository, RowCounter inaccessibleHandler) {
        this.repository = paramListRepository;
        this.inaccessibleHandler = inaccessibleHandler;
    }

    @Override
    public void onStateChanged(boolean offline, boolean previousValue) {
    }

    /**
     * Uses postValue, which LiveData accepts from any thread; it also clears the loading indicator
     * and any message.
     */
    private void onLoadError(Throwable throwable) throws Throwable {
        errorEvents.postValue(throwable);
        loadingFlag.postValue(false);
        setMessage(null);
    }

    boolean isMultiselect() {
        return multiselect;
    }

    /**
     * Integer.compare orders ascending by ordinal without the overflow that subtracting two ints
     * could cause.
     */
    private static int compareByOrdinal(ParamListItem first, ParamListItem second) {
        return Integer.compare(first.getOrdinal(), second.getOrdinal());
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null query against a null stored query
     * counts as unchanged.
     */
    boolean isQueryChanged(String query) {
        return !TextUtils.equals(this.query, query);
    }

    @Bindable
    public boolean isMessageVisible() {
        return messageVisible;
    }

    void reload() {
        fetchNextPage();
    }

    /**
     * Disposing the pending request keeps a late page for the old query from being appended to the
     * new results. The cleared items are not published here; the fragment empties its adapter
     * itself.
     */
    void setQuery(String query) {
        this.query = query;
        items.clear();
        totalCount = -1;
        loadedCount = 0;
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        reload();
    }

    private void fetchNextPage() {
        // Example: totalCount 120 and loadedCount 50 request from offset 50; once loadedCount
        // reaches 120 no further request is made. The loading indicator shows only for the first
        // page.
        if (totalCount <= -1 || loadedCount < totalCount) {
            if (loadedCount == 0) {
                loadingFlag.postValue(true);
            }
            String defaultItemId = getDefaultItemId();
            // The first stored value's id goes along as the default item.
            pendingRequest = repository.fetchParamItems(listId, actionId, paramValues, requestContext, searchParamName, query, loadedCount, defaultItemId)
                    .subscribe(
                            this::onPageLoaded,
                            this::onLoadError
                    );
        }
    }

    /**
     * A null result clears the message and marks the total unknown again, so the next scroll
     * retries. Each page is sorted by ordinal on its own and appended, so the full list is ordered
     * page by page. The first page replaces whatever preview items were shown.
     */
    private void onPageLoaded(ParamList paramList) {
        loadingFlag.postValue(false);
        if (paramList != null) {
            inaccessibleHandler.add(paramList.getInaccessibleCount());
            List<SelectedParamListItem> loadedItems = new ArrayList<>();
            // Rows are compared by id against every selected item, so selections made under
            // earlier queries show as checked again.
            for (ParamListItem item : paramList.getItems()) {
                boolean selected = false;
                for (ParamListItem selectedItem : selectedParamItems) {
                    if (item.getId().equals(selectedItem.getId())) {
                        selected = true;
                        break;
                    }
                }
                loadedItems.add(new SelectedParamListItem(item, selected));
            }

            sortItems(loadedItems);

            if (loadedCount == 0) {
                items.clear();
            }
            items.addAll(loadedItems);
            publishItems(items);
            totalCount = paramList.getTotalCount();
            // The next offset is taken from getCountSent as reported, not from adding this page's
            // size to the old offset.
            loadedCount = paramList.getCountSent();
            setMessage(paramList.getMessage());
        } else {
            setMessage(null);
            totalCount = -1;
        }
    }

    /**
     * In single-select mode a selection first clears every other one and then posts an event the
     * fragment uses to submit; deselecting in single-select mode only removes that item.
     */
    @Override
    public void onItemToggled(ParamListItem item, boolean selected) {
        if (!multiselect && selected) {
            deselectAll();
        }
        updateItem(item, selected);
        if (!multiselect && selected) {
            selectedItemEvents.postValue(item);
        }
        publishItems(items);
        enableSubmit();
    }

    /**
     * Removal looks up the stored instance by id first, because the set may hold a different
     * object for the same id. Every row with a matching id is replaced with a new wrapper carrying
     * the new state.
     */
    private void updateItem(ParamListItem item, boolean selected) {
        if (selected) {
            selectedParamItems.add(item);
        } else {
            ParamListItem selectedItem = findSelectedItem(item.getId());
            if (selectedItem != null) {
                selectedParamItems.remove(selectedItem);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            ParamListItem currentItem = items.get(i);
            if (currentItem.getId().equals(item.getId())) {
                items.set(i, new SelectedParamListItem(item, selected));
            }
        }
        enableSubmit();
    }

    /**
     * A null argument means no page has loaded yet. A non-empty stored value is shown as the
     * preview, marked selected only if the selection set is not empty; otherwise the field's
     * embedded list is shown unselected, and with neither the list is null.
     */
    private void publishItems(List<SelectedParamListItem> itemsInFlight) {
        if (itemsInFlight != null) {
            itemsLiveData.postValue(itemsInFlight);
        } else {
            if (paramValue != null && paramValue.getValue() != null && !paramValue.getValue().isEmpty()) {
                List<SelectedParamListItem> selectedItems = toSelectedItems(paramValue.getValue(), !selectedParamItems.isEmpty());
                itemsLiveData.postValue(selectedItems);
                if (!selectedParamItems.isEmpty()) {
                    // items then points at the preview rows, so later toggles update them.
                    items = selectedItems;
                }
            } else if (paramField != null && paramField.hasList()){
                List<SelectedParamListItem> selectedItems = toSelectedItems(paramField.getParamList().getItems(), false);
                itemsLiveData.postValue(selectedItems);
            } else {
                itemsLiveData.postValue(null);
            }
        }
    }

    private void sortItems(List<? extends ParamListItem> items) {
        Collections.sort(items, ListParamSearchViewModel::compareByOrdinal);
    }

    /**
     * Publishes nothing itself; onItemToggled posts the list after updating the toggled row.
     */
    private void deselectAll() {
        selectedParamItems.clear();
        for (int i = 0; i < items.size(); i++) {
            SelectedParamListItem currentItem = items.get(i);
            if (currentItem.isSelected()) {
                items.set(i, new SelectedParamListItem(currentItem, false));
            }
        }
        enableSubmit();
    }

    /**
     * Submit is only ever switched on here; only setParams switches it off.
     */
    private void enableSubmit() {
        submitEnabledFlag.postValue(true);
    }

    private List<SelectedParamListItem> toSelectedItems(List<ParamListItem> items, boolean selected) {
        if (items == null) {
            return new ArrayList<>();
        }
        List<SelectedParamListItem> selectedItems = new ArrayList<>();
        for (ParamListItem item : items) {
            selectedItems.add(new SelectedParamListItem(item, selected));
        }
        sortItems(selectedItems);
        return selectedItems;
    }

    /**
     * Returns null when there is no stored value, it is empty, or its first entry is null.
     */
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

    private ParamListItem findSelectedItem(String id) {
        for (ParamListItem item : selectedParamItems) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A null value or list leaves the set as setParams cleared it.
     */
    private void loadSelected(ListParamValue paramValue) {
        if (paramValue != null && paramValue.getValue() != null) {
            selectedParamItems = new HashSet<>(paramValue.getValue());
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    EventLiveData<Throwable> getErrorEvents() {
        return errorEvents;
    }

    public RowCounter getInaccessibleHandler() {
        return inaccessibleHandler;
    }

    public BooleanLiveData getLoadingFlag() {
        return loadingFlag;
    }

    BooleanLiveData getSubmitEnabledFlag() {
        return submitEnabledFlag;
    }

    public LiveData<List<SelectedParamListItem>> getItemsLiveData() {
        return itemsLiveData;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    String getQuery() {
        return query;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    /**
     * A copy, so callers cannot change the selection set.
     */
    List<ParamListItem> getSelectedItems() {
        return new ArrayList<>(selectedParamItems);
    }

    LiveData<ParamListItem> getSelectedItemEvents() {
        return selectedItemEvents;
    }

    /**
     * paramField must not be null, since its multiselect flag is read at once. No request starts
     * here; items are fetched only through setQuery or reload.
     */
    public void setParams(String listId, String actionId, String searchParamName, ListParamValue paramValue,
                          List<ParamValue<?>> paramValues, String requestContext, String query, ParamFieldModel paramField) {
        this.listId = listId;
        this.actionId = actionId;
        this.searchParamName = searchParamName;
        this.paramValue = paramValue;
        this.paramValues = paramValues;
        this.requestContext = requestContext;
        this.query = query;
        this.paramField = paramField;
        multiselect = paramField.isListMultiselect();

        items.clear();
        selectedParamItems.clear();
        loadSelected(paramValue);

        publishItems(null);

        submitEnabledFlag.postValue(false);
    }

    public void setMessage(String message) {
        this.message = message;
        // Visibility follows emptiness, so a null or empty message hides the message area.
        setMessageVisible(!TextUtils.isEmpty(message));
        registry.notifyChange(this, 103);
    }

    public void setMessageVisible(boolean messageVisible) {
        this.messageVisible = messageVisible;

        registry.notifyChange(this, 104);
    }

    /**
     * False when no value is stored; true only for a stored value that reports itself empty.
     */
    boolean isParamValueEmpty() {
        return paramValue != null && paramValue.isEmpty();
    }
}
