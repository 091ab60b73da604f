/*
 * Holds a list of search-list items as one SEARCH_LIST parameter value. The public constructor
 * copies the given list and turns null into an empty one. clone copies through a private
 * constructor that keeps a null list or null items as they are and rebuilds every other item from
 * its itemIds alone.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

public class GroupedSearchListParamValue extends ParamValue<ArrayList<SearchListValue>> {

    public GroupedSearchListParamValue() {

    }

    public GroupedSearchListParamValue(ParamFieldModel filteredValue, List<SearchListValue> subValues) {
        super(filteredValue);
        value = (subValues != null ? new ArrayList<>(subValues) : new ArrayList<>());
    }

    private GroupedSearchListParamValue(GroupedSearchListParamValue param) {
        super(param);

        ArrayList<SearchListValue> subValues = null;
        if (param.value != null) {
            subValues = new ArrayList<>();
            for (SearchListValue subValue : param.value) {
                subValues.add(subValue != null ? SearchListValue.create(subValue.itemIds) : null);
            }
        }
        value = subValues;
    }

    private boolean isParamsContainsOnlyNoneValue() {
        // True only for a list of exactly one non-null item whose itemIds is null or empty, so a
        // second item or a null sole item makes it false.
        return value.size() == 1 && value.get(0) != null && (value.get(0).itemIds == null || value.get(0).itemIds.isEmpty());
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.SEARCH_LIST;
    }

    @Override
    public boolean isEmpty() {
        // Besides a null or empty list, a single item with no ids also counts as empty; [item with
        // itemIds []] is empty, but two such items are not.
        return value == null || value.isEmpty() || isParamsContainsOnlyNoneValue();
    }

    @Override
    public String toString() {
        return "GroupedSearchListParamValue{" +
                "id='" + id + '\'' +
                ", value=" + value +
                '}';
    }

    @Override
    public GroupedSearchListParamValue clone() {
        return new GroupedSearchListParamValue(this);
    }

}
