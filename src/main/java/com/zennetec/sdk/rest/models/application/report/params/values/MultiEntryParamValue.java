package com.zennetec.sdk.rest.models.application.report.params.values;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>MultiEntryParamValue class.</p>
 */
public class MultiEntryParamValue extends ParamValue<ArrayList<ParamValueWrapper>> {

    /**
     * <p>Constructor for MultiEntryParamValue.</p>
     */
    MultiEntryParamValue() {
        // Needed by Parceler
    }

    /**
     * <p>addParamValue.</p>
     *
     * @param value a {@link com.zennetec.sdk.rest.models.application.report.params.values.ParamValue} object.
     */
    public void addParamValue(ParamValue<?> value) {
        // Only the Parceler no-arg constructor can leave the list null, and then the value is
        // silently dropped rather than the list being created.
        if (this.value != null) {
            this.value.add(ParamValueWrapper.create(value));
        }
    }

    /**
     * Clears the list of values for the multi-entry filter.
     */
    public void clear() {
        if (this.value != null) {
            this.value.clear();
        }
    }

    /** {@inheritDoc} */
    @Override
    public MultiEntryParamValue clone() {
        // Copying through the private constructor gives the clone its own list, so adding to or
        // removing from the clone leaves this instance's list unchanged.
        return new MultiEntryParamValue(this);
    }

    /** {@inheritDoc} */
    @Override
    public ParamValueType getType() {
        return ParamValueType.MULTI_ENTRY;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEmpty() {
        // A null list counts as empty, the same as a list with no entries.
        return (value == null || value.isEmpty());
    }

    /**
     *  Removes the given value from the list. It is the users responsibility
     *  to ensure the list is not {@code null}.
     *
     * @param wrapper The value to subtract
     */
    public void remove(ParamValueWrapper wrapper) {
        // Throws NullPointerException when the list is null, which is possible only after the
        // Parceler no-arg constructor. Matching uses ParamValueWrapper.equals, and only the first
        // equal entry is removed.
        value.remove(wrapper);
    }

    /**
     * Removes the last value from the list, if there is one.
     */
    public void removeLast() {
        if (value != null && !value.isEmpty()) {
            value.remove(value.size() - 1);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Entries are joined with "," and no spaces, using each wrapper's toString; two entries
        // "a" and "b" give "a,b". A null list gives "".
        return value == null ? "" : TextUtils.join(",", value);
    }

    /**
     * <p>Constructor for MultiEntryParamValue.</p>
     *
     * @param field a {@link com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel} object.
     */
    public MultiEntryParamValue(ParamFieldModel field) {
        super(field);
        // Every public constructor starts with a non-null list, so the null checks in the mutators
        // matter only for instances built by Parceler.
        value = new ArrayList<>();
    }

    /**
     * <p>Constructor for MultiEntryParamValue.</p>
     *
     * @param field a {@link com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel} object.
     * @param paramValue a {@link com.zennetec.sdk.rest.models.application.report.params.values.ParamValue} object.
     */
    public MultiEntryParamValue(ParamFieldModel field, ParamValue<?> paramValue) {
        super(field);
        // A null paramValue gives an empty list, not a list holding one null wrapper.
        this.value = paramValue == null ? new ArrayList<>(): new ArrayList<>(Collections.singleton(ParamValueWrapper.create(paramValue)));
    }

    /**
     * <p>Constructor for MultiEntryParamValue.</p>
     *
     * @param field a {@link com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel} object.
     * @param value a {@link java.util.List} object.
     */
    public MultiEntryParamValue(ParamFieldModel field, List<ParamValue<?>> value) {
        super(field);
        ArrayList<ParamValueWrapper> newValue = new ArrayList<>();
        if (value == null) {
            this.value = newValue;
            return;
        }

        // Null elements in the list are passed to ParamValueWrapper.create as they are.
        for (ParamValue<?> paramValue : value) {
            newValue.add(ParamValueWrapper.create(paramValue));
        }
        this.value = newValue;
    }

    /**
     * <p>Constructor for MultiEntryParamValue.</p>
     *
     * @param toClone a {@link com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue} object.
     */
    private MultiEntryParamValue(MultiEntryParamValue toClone) {
        // The base copy shares the source's list reference, and the next lines replace it.
        // toClone.value must be non-null here, or the loop throws.
        super(toClone);
        ArrayList<ParamValueWrapper> newValue = new ArrayList<>();
        for (ParamValueWrapper val : toClone.value) {
            // Each element is passed through ParamValueWrapper.create again, so the clone does not
            // share the source's list object.
            newValue.add(ParamValueWrapper.create(val));
        }
        this.value = newValue;
    }
}
