/*
 * Text operand whose value Gson maps to "Value"; it reports DataOperandType.STRING.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

public class StringDataOperand extends DataOperand {

    @SerializedName("Value")
    String string;

    public StringDataOperand() {}

    public String getString() {
        return string;
    }

    public StringDataOperand(String string) {
        this.string = string;
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.STRING;
    }

    @Override
    public String toString() {
        // Returns the raw value, so toString is null when the no-arg constructor was used and no
        // value was set.
        return string;
    }
}
