/*
 * Keeps every report parameter in a map keyed by field id, built from field models paired with
 * cloned initial values, and works out which ones to show. A value change goes through
 * setParamValue, which empties dependent list params and asks the PolicyEvaluator to reapply
 * policies to the whole map. The evaluator answers through the listener methods. Field states
 * rebuild a list of visible, non-system params sorted by ordinal, and that list is published
 * through LiveData only when it differs. The callback setters each trigger another refresh, so a
 * listener attached after construction still receives fresh results.
 */
package com.zennetec.mobilesky.ui.params;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chart.ParamListRepository;

import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ParamStore implements ParamValueChangeListener, PolicyEvaluator.PolicyListener {

    /**
     * Notified from onReady each time the evaluator reports back through this store.
     */
    public interface ChangeCallback {
        void onReady();
    }

    /**
     * Receives the flag passed to setValid, which this store also keeps for isLoading.
     */
    public interface VisibilityListener {
        void setValid(boolean flag);
    }

    private final PolicyEvaluator paramsRepository;
    private final String ownerId;
    private final ParamListRepository context;
    private final String ownerType;
    /**
     * Master state holding every param, including hidden and system-sourced ones; all queries and
     * policy runs read this map.
     */
    private final Map<String, Param> params = new HashMap<>();
    /**
     * Holds clones of the visible params in ordinal order; this list object is what
     * visibleParamsLive carries.
     */
    private final List<Param> visibleParams = new ArrayList<>();
    private final MutableLiveData<List<Param>> visibleParamsLive = new MutableLiveData<>();
    private final Map<String, String> customValues = new HashMap<>();

    private ChangeCallback changeCallback;
    private boolean loading;
    private VisibilityListener visibilityListener;

    ParamStore(List<ParamFieldModel> fields, List<? extends ParamValue> values, PolicyEvaluator paramsRepository, String ownerId, ParamListRepository context, String ownerType) {
        this.context = context;
        this.paramsRepository = paramsRepository;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        for (ParamFieldModel field : fields) {
            // A field with no matching value gets null here, and Param.create receives that null.
            ParamValue<?> value = ParamValueUtils.findValueById(field.getId(), values);
            if (value != null) {
                value = value.clone();
            }

            Param param = Param.create(field, value);
            params.put(field.getId(), param);
        }

        // No callbacks exist yet, so this first run can only fill the visible list; the setters
        // refresh again later.
        refresh(true);
    }

    /**
     * A policy entry overrides both the mandatory and visible flags of its field, and a field
     * without an entry falls back to its model's flags. Mandatory is written on the master Param
     * for every field, hidden ones included.
     */
    private void updateVisibleParams(Map<String, PolicyEvaluator.FieldState> results) {
        // Snapshot of the previous list, used to skip redundant LiveData emissions.
        List<Param> oldList = new ArrayList<>(visibleParams);
        visibleParams.clear();
        for (Param param : params.values()) {
            String id = param.getId();
            ParamFieldModel field = param.getParamField();
            PolicyEvaluator.FieldState fieldState = results.get(id);
            param.setMandatory(fieldState != null ? fieldState.mandatory : field.isMandatory());
            // System-sourced inputs are never shown, even when a policy marks them visible.
            if (field.getInput().getInputSource() != Input.InputSource.SYSTEM &&
                    (fieldState == null && field.isVisible() || fieldState != null && fieldState.visible)) {
                visibleParams.add(param.clone());
            }
        }

        // Ascending ordinal, so ordinals 3, 1, 2 end up as 1, 2, 3.
        Collections.sort(visibleParams, ParamStore::compareOrdinal);
        // Equality relies on Param.equals, so an unchanged rebuild posts nothing;
        // LiveData.setValue must run on the main thread.
        if (!oldList.equals(this.visibleParams)) {
            visibleParamsLive.setValue(visibleParams);
        }
    }

    /**
     * Resets every LIST or SEARCH_LIST param that depends on the changed one to an empty list,
     * then feeds it back through setParamValue. The reset therefore cascades down a chain: if C
     * depends on B and B depends on A, changing A clears B, and that clears C.
     */
    private void refreshDependents(Param param) {
        String id = param.getId();
        for (Param paramTemp : params.values()) {
            if ((paramTemp.getParamField().getParamType() == ParamFieldModel.ParamType.LIST || paramTemp.getParamField().getParamType() == ParamFieldModel.ParamType.SEARCH_LIST) && paramTemp.getParamField().isDependentTo(id)) {
                paramTemp.setParamValue(new ListParamValue(paramTemp.getId(), new ArrayList<>()));
                setParamValue(paramTemp.getParamValue());
            }
        }
    }

    private static boolean isDependentOn(ParamFieldModel field, Param param) {
        return field.isDependentTo(param.getId());
    }

    /**
     * Negative when param1 sorts first; ordinals 2 and 5 give -3.
     */
    private static int compareOrdinal(Param param1, Param param2) {
        return param1.getParamField().getOrdinal() - param2.getParamField().getOrdinal();
    }

    /**
     * Refreshing here lets the new callback hear about the current state at once.
     */
    public void setChangeCallback(ChangeCallback callback) {
        changeCallback = callback;
        refresh(true);
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
        refresh(true);
    }

    /**
     * Null values and ids not in the map are ignored. Otherwise the value is stored, its
     * dependents are cleared, and policies are reapplied.
     */
    public void setParamValue(ParamValue<?> value) {
        if (value == null) {
            return;
        }

        Param param = params.get(value.getId());
        if (param == null) {
            return;
        }

        param.setParamValue(value);
        refreshDependents(param);
        refresh(true);
    }

    /**
     * Passes the live map and this store as listener; results come back through
     * onFieldStatesChanged, onValueChanged, setValid and onReady.
     */
    public void refresh(boolean ignoreCache) {
        paramsRepository.applyPolicies(params, ignoreCache, this);
    }

    @Override
    public void onReady() {
        if (changeCallback != null) {
            changeCallback.onReady();
        }
    }

    @Override
    public void setValid(boolean loading) {
        // The flag is stored under the name loading and forwarded to the listener unchanged.
        this.loading = loading;
        if (visibilityListener != null) visibilityListener.setValid(loading);
    }

    @Override
    public void onFieldStatesChanged(Map<String, PolicyEvaluator.FieldState> fieldStates) {
        updateVisibleParams(fieldStates);
    }

    /**
     * A value pushed by the evaluator is applied only if it differs from the current one. Skipping
     * equal values stops a refresh that reports the same value from starting another refresh.
     * Unlike setParamValue, this path does not reset dependent lists.
     */
    @Override
    public void onValueChanged(ParamValue newValue) {
        Param param = params.get(newValue.getId());
        if (param == null) {
            return;
        }

        ParamValue<?> paramValue = param.getParamValue();
        if (!newValue.equals(paramValue)) {
            param.setParamValue(newValue);
            refresh(true);
        }
    }

    /**
     * The copy gets clones of each param and the same evaluator, but starts with no callbacks, no
     * custom values and an empty visible list until its own refresh answers.
     */
    public ParamStore copy() {
        return new ParamStore(params, paramsRepository, ownerId, context, ownerType);
    }

    List<Param> getParams() {
        return new ArrayList<>(params.values());
    }

    /**
     * Returns every param's value, with the value of the param this field depends on moved to
     * index 0. With params A, B, C and a field depending on B, the result is B followed by A and C
     * in map order. If several params match, only the last one met is kept, and a null value for
     * it is not added.
     */
    List<ParamValue<?>> getOtherValues(ParamFieldModel field) {
        List<ParamValue<?>> otherValues = new ArrayList<>();
        ParamValue<?> value = null;
        for (Param param : params.values()) {
            if (field.isDependentTo(param.getId())) {
                value = param.getParamValue();
            } else {
                otherValues.add(param.getParamValue());
            }
        }

        if (value != null) {
            otherValues.add(0, value);
        }

        return otherValues;
    }

    /**
     * Values of the params that dep depends on, in HashMap iteration order.
     */
    List<ParamValue<?>> getDependentValues(ParamFieldModel dep) {
        return params.values().stream()
                .filter(param -> isDependentOn(dep, param))
                .map(Param::getParamValue)
                .collect(Collectors.toList());
    }

    public String getCustomValue(String key) {
        return customValues.get(key);
    }

    Param findParam(String paramId) {
        return paramId == null ? null : params.get(paramId);
    }

    List<ParamFieldModel> getParamFields() {
        return params.values().stream().map(Param::getParamField).collect(Collectors.toList());
    }

    public ParamValue<?> getParamValue(String paramId) {
        Param param = findParam(paramId);
        return param == null ? null : param.getParamValue();
    }

    List<ParamValue<?>> getAllValues() {
        return params.values().stream().map(Param::getParamValue).collect(Collectors.toList());
    }

    List<ParamValue<?>> getVisibleValues() {
        return getVisibleParams().stream().map(Param::getParamValue).collect(Collectors.toList());
    }

    /**
     * Reads the LiveData value itself, not a copy, so the result is empty until the first
     * emission.
     */
    List<Param> getVisibleParams() {
        return visibleParamsLive.getValue() == null ? new ArrayList<>() : visibleParamsLive.getValue();
    }

    LiveData<List<Param>> getVisibleParamsLive() {
        return visibleParamsLive;
    }

    boolean hasSingleVisibleValue() {
        return getVisibleValues().size() == 1;
    }

    boolean hasVisibleParams() {
        return !getVisibleParams().isEmpty();
    }

    public boolean isValid() {
        List<ParamFieldModel> fields = new ArrayList<>();
        for (Param param : params.values()) {
            fields.add(param.getParamField());
        }

        // The result depends only on this check over all fields, hidden ones included.
        return ParamValueUtils.hasQrOrImagePicker(fields);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * True once any param holds a value.
     */
    public boolean isModified() {
        // Returns at the first non-empty param; an empty map gives false.
        for (Param param : params.values()) {
            if (!param.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void putCustomValue(String key, String value) {
        customValues.put(key, value);
    }

    /**
     * Used by copy: clones each non-null param, then runs policies for the new store.
     */
    private ParamStore(Map<String, Param> params, PolicyEvaluator paramsRepository, String ownerId, ParamListRepository context, String ownerType) {
        for (String paramId : params.keySet()) {
            Param param = params.get(paramId);
            if (param != null) {
                this.params.put(paramId, param.clone());
            }
        }

        this.context = context;
        this.paramsRepository = paramsRepository;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.refresh(true);
    }
}
