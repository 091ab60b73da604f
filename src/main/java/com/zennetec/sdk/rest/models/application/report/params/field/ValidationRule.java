/*
 * Holds one validation rule as two strings filled by Gson from the JSON keys "Type" and "Value".
 * Equality and hashing use both fields, so two rules with the same type and value text are
 * interchangeable as set members or map keys.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A validation rule of a parameter field: a rule type (for example "maxcount") and its value as
 * text.
 */
public class ValidationRule {

    @SerializedName(value = "Type") String type;
    @SerializedName(value = "Value") String value;

    public ValidationRule() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValidationRule that = (ValidationRule) o;
        return Objects.equals(type, that.type) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
