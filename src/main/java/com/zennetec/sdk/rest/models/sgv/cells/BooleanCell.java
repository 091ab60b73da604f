/*
 * Cell holding a nullable Boolean read from JSON "Value". A null value counts as empty, and
 * getValue turns it into a plain boolean.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Cell showing a true/false value.
 */
public class BooleanCell extends Cell {

    @SerializedName("Value")
    Boolean value;

    /**
     * A missing value reads as false.
     */
    public boolean getValue() {
        return value != null && value;
    }

    @Override
    public CellType getType() {
        return CellType.BOOLEAN;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness tracks only null, so a cell whose value is false is not empty.
        return value == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BooleanCell that = (BooleanCell) o;
        // Compares the raw Boolean, so a null cell and a false cell are unequal even though
        // getValue gives false for both.
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value);
    }
}
