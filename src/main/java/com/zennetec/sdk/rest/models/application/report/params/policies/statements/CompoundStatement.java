package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import d6.c_2;

import java.util.List;

/**
 * A logical node that combines its sub-statements, for example "Or" over two atomic statements.
 */
public class CompoundStatement extends Statement {

    @c_2("LogicalType")
    LogicalType logicalType;
    @c_2("SubStatements")
    List<Statement> subStatements;

    public LogicalType getLogicalType() {
        return logicalType;
    }

    public List<Statement> getSubStatements() {
        return subStatements;
    }

    /**
     * Constants are parcelled by name, so renaming one breaks reading older parcels.
     */
    public enum LogicalType {
        Or, And, Not
    }
}
