/*
 * Holds a text parameter value: it reports type STRING and treats null or whitespace-only text as
 * empty. The constructors take either an id or a ParamFieldModel, and clone copies through the
 * ParamValue copy constructor.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

public class StringParamValue extends ParamValue<String> {
    // Used by the generated Parcelable.
    StringParamValue() {

    }

    public String getString() {
        return this.value;
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.STRING;
    }

    @Override
    public boolean isEmpty() {
        // For example, "  " trims to "" and counts as empty, while " a " does not.
        return value == null || value.trim().isEmpty();
    }

    @Override
    public String toString() {
        // Returns the raw value, which can be null.
        return value;
    }

    public StringParamValue(String id, String value) {
        super(id);
        this.value = value;
    }

    @Override
    public ParamValue clone() {
        return new StringParamValue(this);
    }

    public StringParamValue(ParamFieldModel field) {
        super(field);
        // Starts from "" rather than null, so the value reads as empty but toString and getString
        // return a non-null string.
        this.value = "";
    }

    public StringParamValue(ParamFieldModel field, String value) {
        super(field);
        this.value = value;
    }

    /**
     * Sets no fields itself; whatever is copied comes from super(in).
     */
    private StringParamValue(StringParamValue in) {
        super(in);
    }
}
