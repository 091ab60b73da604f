package com.zennetec.sdk.rest.models;

import d6.c_2;

import java.util.Objects;

public class GlobalSearchSuggestionModel {
    @c_2("type")
    private Type type;

    @c_2("name")
    private String name;

    public enum Type {
        @c_2("GLOBAL")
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

    public Type getType() {
        // A missing or unrecognised "type" leaves the field null, which is reported as UNKNOWN;
        // equals and hashCode still compare the raw field, so null and UNKNOWN are not equal.
        return type == null ? Type.UNKNOWN : type;
    }
}
