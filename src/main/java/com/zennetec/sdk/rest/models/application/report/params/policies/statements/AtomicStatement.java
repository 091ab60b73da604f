/*
 * A policy condition that applies an operation to a source operand and a destination operand. Gson
 * fills its fields from the JSON keys in the annotations, and the parcel wrapper reads and writes
 * them directly.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;

import com.google.gson.annotations.SerializedName;

public class AtomicStatement extends Statement {

    @SerializedName("Operation")
    Operation operation;
    @SerializedName("SourceOperand")
    ElementOperand sourceOperand;
    @SerializedName("DestinationOperand")
    Operand destinationOperand;

    /**
     * Used by the parcel reader, which creates an empty instance and then sets its fields.
     */
    public AtomicStatement() {
        super();
    }

    public AtomicStatement(String type, Operation operation, ElementOperand sourceOperand,
            Operand destinationOperand) {
        super(type);
        this.operation = operation;
        this.sourceOperand = sourceOperand;
        this.destinationOperand = destinationOperand;
    }

    public Operand getDestinationOperand() {
        return destinationOperand;
    }

    public Operation getOperation() {
        return operation;
    }


    public ElementOperand getSourceOperand() {
        return sourceOperand;
    }

    /**
     * Constants are matched by exact name in both JSON and parcels, so renaming one breaks
     * existing data.
     */
    public enum Operation {
        Equals, EqualsLessThan, EqualsGreaterThan, LessThan, GreaterThan, Contains, Empty, RegEx, OneOf
    }
}
