/*
 * Combines its sub-statements under a logical type. Gson fills both fields from the LogicalType
 * and SubStatements keys, and a sub-statement may itself be compound.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompoundStatement extends Statement {

    @SerializedName("LogicalType")
    LogicalType logicalType;
    @SerializedName("SubStatements")
    List<Statement> subStatements;

    public LogicalType getLogicalType() {
        return logicalType;
    }

    public List<Statement> getSubStatements() {
        return subStatements;
    }

    public enum LogicalType {
        Or, And, Not
    }
}
