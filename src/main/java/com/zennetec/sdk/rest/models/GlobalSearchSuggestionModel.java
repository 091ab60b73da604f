/*
 * Holds one search suggestion, a name plus a type, as read by Gson. equals and hashCode combine
 * both fields, so the same name under two types counts twice in a set.
 */
package com.zennetec.sdk.rest.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GlobalSearchSuggestionModel {
    @SerializedName("type")
    private Type type;

    @SerializedName("name")
    private String name;

    public enum Type {
        @SerializedName("GLOBAL")
        GLOBAL,
        UNKNOWN
    }

    public GlobalSearchSuggestionModel(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GlobalSearchSuggestionModel that = (GlobalSearchSuggestionModel) o;
        return Objects.equals(name, that.name) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    public String getName() {
        return name;
    }

    /**
     * A type absent from the JSON, or one Gson matches to no constant, leaves the field null; it
     * is reported here as UNKNOWN.
     */
    public Type getType() {
        return type == null ? Type.UNKNOWN : type;
    }
}
