/*
 * Holds one parameter list from a report response, filled by Gson through the SerializedName keys:
 * counts, a default-value flag, an id, a message and the ParamListItem entries. Equality and
 * hashing leave out id and inaccessibleCount. clone copies every field and gives the copy its own
 * items list.
 */
package com.zennetec.sdk.rest.models.application.report.params;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParamList {

    @SerializedName(value = "CountSent")
    int countSent;
    @SerializedName(value = "IsDefaultValueExist")
    boolean defaultValueExists;
    @SerializedName(value = "Id")
    String id;
    @SerializedName(value = "InaccessibleCount")
    int inaccessibleCount;
    @SerializedName(value = "Items")
    List<ParamListItem> items;
    @SerializedName(value = "Message")
    String message;
    /**
     * The JSON key is TotalAvailable, read into totalCount.
     */
    @SerializedName(value = "TotalAvailable")
    int totalCount;

    public ParamList() {
    }

    public boolean doesDefaultValueExist() {
        return defaultValueExists;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParamList paramList = (ParamList) o;
        // id and inaccessibleCount are not compared, so two lists that differ only in those fields
        // are equal.
        return totalCount == paramList.totalCount &&
                countSent == paramList.countSent &&
                defaultValueExists == paramList.defaultValueExists &&
                Objects.equals(message, paramList.message) &&
                Objects.equals(items, paramList.items);
    }

    public int getCountSent() {
        return countSent;
    }

    public String getId() {
        return id;
    }

    public int getInaccessibleCount() {
        return inaccessibleCount;
    }

    public List<ParamListItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        // Hashes only the fields equals uses.
        return Objects.hash(message, items, totalCount, countSent, defaultValueExists);
    }

    /**
     * A null list and an empty list both count as empty.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<ParamListItem> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ParamList clone() {
        ParamList clone = new ParamList();
        clone.id = this.id;
        // The new ArrayList is a shallow copy: adding or removing items on one list leaves the
        // other unchanged, but both share the same ParamListItem objects.
        clone.items = items != null ?
                new ArrayList<>(items) : null;
        clone.message = this.message;
        clone.totalCount = this.totalCount;
        clone.countSent = this.countSent;
        clone.defaultValueExists = this.defaultValueExists;
        clone.inaccessibleCount = this.inaccessibleCount;
        return clone;
    }
}
