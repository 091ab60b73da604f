/*
 * Literal operand whose value is a list of strings, filled from JSON "Value" by Gson or by the
 * parcel reader; it reports STRING_LIST as its data kind.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data operand whose JSON Value is an array of strings.
 */
public class StringListDataOperand extends DataOperand {

    @SerializedName("Value")
    List<String> strings;

    /**
     * No-arg constructor used by the parcel reader, which fills the fields afterwards.
     */
    public StringListDataOperand() {}

    /**
     * Keeps the given list reference as it is, so later changes to that list show through
     * getStrings.
     */
    public StringListDataOperand(List<String> strings) {
        this.strings = strings;
    }

    public List<String> getStrings() {
        return strings;
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.STRING_LIST;
    }

    @Override
    public String toString() {
        // Comma-joined values; null when no list was set.
        return strings == null ? null : String.join(",", strings);
    }
}
