/*
 * Boolean operand whose flag Gson maps to "Value"; it reports DataOperandType.BOOLEAN and prints
 * as "true" or "false".
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BooleanDataOperand extends DataOperand {

    @SerializedName("Value")
    boolean isTrue;

    public BooleanDataOperand() {}

    public BooleanDataOperand(boolean isTrue) {
        this.isTrue = isTrue;
    }

    public boolean isTrue() {
        return isTrue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BooleanDataOperand that = (BooleanDataOperand) o;
        // Only the flag is compared, so two boolean operands with different type strings still
        // count as equal; hashCode matches this.
        return isTrue == that.isTrue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isTrue);
    }

    @Override
    public String toString() {
        return String.valueOf(isTrue);
    }

    @Override
    public DataOperandType getDataOperandType() {
        return DataOperandType.BOOLEAN;
    }
}
