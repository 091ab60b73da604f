/*
 * Numeric operand stored as a double that Gson maps to "Value"; it reports DataOperandType.NUMBER.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

public class NumberDataOperand extends DataOperand {

    @SerializedName("Value")
    double number;

    public NumberDataOperand() {}

    public NumberDataOperand(Number number) {
        // A null Number becomes 0; any other value is widened to double, so Integer 5 is stored as
        // 5.0.
        this.number = number == null ? 0 : number.doubleValue();
    }

    public double getNumber() {
        return number;
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.NUMBER;
    }

    @Override
    public String toString() {
        // Follows double formatting, so 5 prints as "5.0".
        return String.valueOf(number);
    }

}
