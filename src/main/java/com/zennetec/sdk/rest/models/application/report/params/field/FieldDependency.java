/*
 * Gson-mapped id and type strings. getType parses the raw type into the Type enum on each call,
 * while equals and hashCode compare the raw strings.
 */
package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class FieldDependency {

    @SerializedName(value = "Id") String id;
    @SerializedName(value = "Type") String type;

    public FieldDependency() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FieldDependency that = (FieldDependency) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(type, that.type);
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return Type.parse(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    public enum Type {
        FIELD("field"),
        UNSUPPORTED("");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * The match is exact and case-sensitive: "field" gives FIELD, but "Field", null or any
         * other text gives UNSUPPORTED.
         */
        public static Type parse(String searchValue) {
            for (Type val : values()) {
                if (val.value.equals(searchValue)) {
                    return val;
                }
            }
            return UNSUPPORTED;
        }
    }
}
