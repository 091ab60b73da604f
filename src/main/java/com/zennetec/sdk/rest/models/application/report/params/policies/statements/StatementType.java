/*
 * Maps each statement kind both to its JSON type text and to the Statement subclass that holds it,
 * so parsed type text selects the class to read into.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

/**
 * The kind of a policy statement, named by its JSON "Type", with the class that holds it: a single
 * comparison, or a logical combination of sub-statements.
 */
public enum StatementType {
    ATOMIC("Atomic", AtomicStatement.class),
    COMPOUND("Compound", CompoundStatement.class);

    private final String name;
    /**
     * The subclass for this kind: ATOMIC maps to AtomicStatement and COMPOUND maps to
     * CompoundStatement.
     */
    private final Class<? extends Statement> classOf;

    StatementType(String name, Class<? extends Statement> classOf) {
        this.name = name;
        this.classOf = classOf;
    }

    public String getName() {
        return name;
    }

    public Class<? extends Statement> getClassOf() {
        return classOf;
    }

    /**
     * Matches the JSON name or the constant name, without regard to case; anything else throws
     * IllegalArgumentException.
     */
    public static StatementType parse(String type) {
        for (StatementType statementType : values()) {
            // For example, "compound" and "COMPOUND" both give COMPOUND. Null, or unknown text
            // such as "Or", falls through to the throw.
            if (statementType.name.equalsIgnoreCase(type) || statementType.name().equalsIgnoreCase(type)) {
                return statementType;
            }
        }
        throw new IllegalArgumentException("Unknown statement type: " + type);
    }
}
