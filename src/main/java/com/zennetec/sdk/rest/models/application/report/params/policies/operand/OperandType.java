/*
 * Maps each operand kind to the text used as its JSON type, and parses incoming text back to a
 * constant.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

/**
 * The kind of a policy operand, named by its JSON "Type": a reference to another element, a
 * literal data value, or a named symbol.
 */
public enum OperandType {
    ELEMENT("Element"),
    DATA("Data"),
    SYMBOL("Symbol");

    private final String name;

    OperandType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches the JSON name or the constant name, without regard to case; anything else throws
     * IllegalArgumentException.
     */
    public static OperandType parse(String type) {
        for (OperandType operandType : values()) {
            // Either spelling matches, so "element", "Element" and "ELEMENT" all give ELEMENT. A
            // null type matches nothing, because equalsIgnoreCase returns false for null, so it
            // reaches the throw.
            if (operandType.name.equalsIgnoreCase(type) || operandType.name().equalsIgnoreCase(type)) {
                return operandType;
            }
        }
        throw new IllegalArgumentException("Unknown operand type: " + type);
    }
}
