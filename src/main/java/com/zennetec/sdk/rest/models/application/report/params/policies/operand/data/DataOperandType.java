/*
 * Ties each kind of literal value to its DataOperand subclass, so code that knows only the kind
 * can find the class to build or read into.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand.data;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;

/**
 * The kind of value a data operand holds, with the class that holds it. The ordinal is written to
 * parcels, so new constants go at the end.
 */
public enum DataOperandType {
    BOOLEAN(BooleanDataOperand.class),
    NUMBER(NumberDataOperand.class),
    STRING(StringDataOperand.class),
    STRING_LIST(StringListDataOperand.class);

    /**
     * StringListDataOperand.getDataOperandType returns STRING_LIST, which is the constant that
     * names that class, so the kind and the class agree both ways.
     */
    private final Class<? extends DataOperand> classOf;

    DataOperandType(Class<? extends DataOperand> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends DataOperand> getClassOf() {
        return classOf;
    }
}
