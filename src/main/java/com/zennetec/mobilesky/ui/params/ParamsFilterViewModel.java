/*
 * Holds filter-screen state as LiveData: a loading flag, a clear event and the current filter
 * fragment type, which starts at the backend filter state. triggerClear and setLoading use
 * setValue, so they must run on the main thread, while setFilterState posts its value and can be
 * called from any thread. Value lookups go through a ParamStore field that resolveValue and
 * getParamValues share.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.chart.ParamListRepository;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterFragmentType;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.HashMap;
import java.util.List;

import app.floorlist.BooleanLiveData;
import app.floorlist.EmptyFlag;

public class ParamsFilterViewModel extends ViewModel {

    /**
     * Starts true, so the screen counts as loading until setLoading(false) is called.
     */
    private final BooleanLiveData loadingFlag = new BooleanLiveData(true);
    /**
     * Carries no data: setting null is itself the signal, so observers should react to the
     * emission and not read the value.
     */
    private MutableLiveData<Void> clearEvent = new MutableLiveData<>();
    /**
     * Starts at BACKEND_FILTER_STATE_FRAGMENT, so an observer sees that type as soon as it
     * subscribes.
     */
    private MutableLiveData<FilterFragmentType> filterState =
            new MutableLiveData<>(FilterFragmentType.BACKEND_FILTER_STATE_FRAGMENT);
    private ParamStore paramValueResolver;

    public ParamsFilterViewModel(ParamListRepository repository) {
        // These are built without being kept; paramValueResolver is never assigned
        new HashMap<>();
        FilterMode.getDefault();
        new EmptyFlag();
        new BooleanLiveData(true);
    }

    public MutableLiveData<Void> getClearEvent() {
        return clearEvent;
    }

    public MutableLiveData<FilterFragmentType> getFilterState() {
        return filterState;
    }

    public String resolveValue(String key) {
        return paramValueResolver.getCustomValue(key);
    }

    public List<ParamValue<?>> getParamValues(ParamFieldModel paramField) {

        return paramValueResolver.getOtherValues(paramField);
    }

    public void triggerClear() {
        clearEvent.setValue(null);
    }

    public void setFilterState(FilterFragmentType filterState) {
        // postValue delivers the value later on the main thread, so a getValue call made just
        // after this may still return the previous type.
        this.filterState.postValue(filterState);
    }

    public void setLoading(boolean loading) {
        loadingFlag.setValue(loading);
    }
}
