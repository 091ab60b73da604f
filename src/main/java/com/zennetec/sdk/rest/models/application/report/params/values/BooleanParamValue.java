package com.zennetec.sdk.rest.models.application.report.params.values;

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;

/**
 * Holds {@link Boolean} value. Booleans are never empty. When no value is set, the
 * {@link ParamValue#value} stays null and is considered as false.
 */
public class BooleanParamValue extends ParamValue<Boolean> {

    /**
     * The no-argument constructor lets the Parcelable reader create an instance before filling its
     * fields.
     */
    @SuppressWarnings("unused")
    BooleanParamValue() {
    }

    /**
     * @param paramId The param id for the Boolean Param.
     * @param value   The Boolean input this param holds.
     */
    @SuppressWarnings("WeakerAccess")
    public BooleanParamValue(String paramId, boolean value) {
        super(paramId);
        this.value = value;
    }

    /**
     * @param source Boolean value param field model representing the param to create Boolean param
     *               object.
     */
    @SuppressWarnings("WeakerAccess")
    public BooleanParamValue(ParamFieldModel source) {
        super(source);
    }

    /**
     * Create copy of {@link BooleanParamValue}
     *
     * @param paramValue The param value to copy
     */
    private BooleanParamValue(BooleanParamValue paramValue) {
        // The copy takes the base fields only; this class adds no state of its own.
        super(paramValue);
    }

    @Override
    public ParamValueType getType() {
        return ParamValueType.BOOLEAN;
    }

    @Override
    public boolean isEmpty() {
        // Booleans are never empty; even with a null value the param counts as set and reads as
        // false.
        return false;
    }

    /**
     * {@link ParamValue#value} may be null when no value is set; this is treated as false.
     *
     * @return true if this param is selected, otherwise false
     */
    public boolean isTrue() {
        return this.value != null ? this.value : false;
    }

    /**
     * @return String representation of boolean saying whether it is selected or not.
     */
    @Override
    public String toString() {
        // Boolean.toString takes a primitive, so the value is read through isTrue, which
        // treats a null value as false.
        return Boolean.toString(isTrue());
    }

    /**
     * Create and return copy of this Boolean param value.
     *
     * @return The Boolean param value that is clone.
     */
    @Override
    public ParamValue clone() {
        return new BooleanParamValue(this);
    }
}
