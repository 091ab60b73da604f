/*
 * Holds a group of nested parameter values as one value of type GROUPED, and counts as empty only
 * when it has no members at all. The public constructors take a shallow copy of the given list and
 * turn null into an empty list. clone goes through a private constructor that clones each member
 * in turn. toString joins the non-empty members with commas.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.List;

public class GroupedParamValue extends ParamValue<ArrayList<ParamValue<?>>> {

    /**
     * Leaves the list unset and fills nothing, so a reader that assigns the fields directly after
     * construction must supply the list itself.
     */
    public GroupedParamValue() {

    }

    /**
     * Constructs a GroupedParamValue instance.
     * @param id the id of the field.
     */
    public GroupedParamValue(String id) {
        this(id, null);
    }

    /**
     * Constructs a GroupedParamValue instance.
     * @param id the id of the field.
     * @param value the value of the field.
     */
    public GroupedParamValue(String id, List<ParamValue<?>> value) {
        super(id);
        // Copying into a new list keeps later changes to the caller's list out of this value.
        this.value = (value == null ? new ArrayList<ParamValue<?>>() : new ArrayList<>(value));
    }

    public GroupedParamValue(ParamFieldModel filteredValue, List<ParamValue<?>> subValues) {
        super(filteredValue);
        value = (subValues == null ? new ArrayList<ParamValue<?>>() : new ArrayList<>(subValues));
    }

    private GroupedParamValue(GroupedParamValue groupedParamValue) {
        super(groupedParamValue);

        ArrayList<ParamValue<?>> subValues = new ArrayList<>();
        // Each member is cloned, so changes to the copy's members leave the original's untouched.
        for (ParamValue<?> subValue : groupedParamValue.value) {
            subValues.add(subValue.clone());
        }
        value = subValues;
    }


    @Override
    public ParamValueType getType() {
        return ParamValueType.GROUPED;
    }

    @Override
    public boolean isEmpty() {
        // Only the member count matters: a group holding nothing but empty members still reports
        // false.
        return value.isEmpty();
    }

    @Override
    public String toString() {
        List<ParamValue<?>> values = new ArrayList<>();
        for (ParamValue<?> paramValue : value) {
            // Empty members are skipped, so members A, an empty one and B print as "A, B".
            if(paramValue.isEmpty()){
                continue;
            }
            values.add(paramValue.clone());
        }

        return TextUtils.join(", ",values);
    }

    @Override
    public GroupedParamValue clone() {
        return new GroupedParamValue(this);
    }
}
