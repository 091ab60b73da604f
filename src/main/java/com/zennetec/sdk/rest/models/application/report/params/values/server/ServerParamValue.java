/*
 * Describes a parameter value in the form Gson serialises for the server, with each JSON key set
 * by @SerializedName. The typed constructors chain from the id-and-type one, which stores the type
 * both as its text for JSON and as the transient enum. The list-filter constructor fills only id
 * and the filter, category and sorting fields, leaving type, paramType and value null. equals
 * compares every serialised field plus paramType, counting a null paramType and UNSUPPORTED as the
 * same.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServerParamValue<T> {
    /**
     * Public so other code can refer to the same JSON key as the type field.
     */
    public static final String KEY_TYPE = "Type";
    @SerializedName("Id")
    String id;
    @SerializedName(KEY_TYPE)
    String type;
    /**
     * Gson skips transient fields, so an instance built by Gson has a null paramType;
     * isParamTypeEquals treats that null as UNSUPPORTED.
     */
    transient ParamFieldModel.ParamType paramType;

    @SerializedName("Value")
    T value;

    @SerializedName("DisplayValue")
    String displayValue;

    @SerializedName("EncryptionTable")
    String encryptionTable;

    @SerializedName("EncryptionField")
    String encryptionField;

    @SerializedName("EncryptionContext")
    JsonElement encryptionContext;

    @SerializedName("FilterConditions")
    ArrayList<ListParamFilterValue.FilterConditions> filterValue;

    @SerializedName("Categories")
    List<String> filterCategories;

    @SerializedName("ItemSortings")
    ArrayList<ListParamFilterValue.ItemSortings> itemSorting;

    public ServerParamValue(String id, ParamFieldModel.ParamType type) {
        this.id = id;
        // The enum's text form is what goes into JSON, and type must be non-null here or getValue
        // fails.
        this.type = type.getValue();
        this.paramType = type;
    }

    public ServerParamValue(String id, ParamFieldModel.ParamType type, T value) {
        this(id, type);
        this.value = value;
    }

    public ServerParamValue(String id,
                            ParamFieldModel.ParamType type,
                            String encryptionTable,
                            String encryptionField,
                            JsonElement encryptionContext,
                            T value,
                            String displayValue) {

        // The chained constructor sets id, type and value first; the encryption fields and
        // displayValue are then added on top.
        this(id, type, value);
        this.displayValue = displayValue;
        this.encryptionTable = encryptionTable;
        this.encryptionField = encryptionField;
        this.encryptionContext = encryptionContext;
    }

    public ServerParamValue(String id,
                            ParamFieldModel.ParamType type,
                            String encryptionTable,
                            String encryptionField,
                            JsonElement encryptionContext,
                            T value) {

        // Delegates with displayValue left null.
        this(id, type, encryptionTable, encryptionField, encryptionContext, value, null);
    }

    public ServerParamValue(String id,
                             ArrayList<ListParamFilterValue.FilterConditions> filterValue,
                             List<String> filterCategories,
                             ArrayList<ListParamFilterValue.ItemSortings> sortingValue) {

        // No type is set, so both type and paramType stay null and the value stays null for this
        // filter shape.
        this.id = id;
        this.filterValue = filterValue;
        this.filterCategories = filterCategories;
        this.itemSorting = sortingValue;
    }

    // A missing param type counts as equal to UNSUPPORTED.
    private boolean isParamTypeEquals(ParamFieldModel.ParamType otherParamType) {
        return this.paramType == otherParamType ||
                (this.paramType == null && otherParamType == ParamFieldModel.ParamType.UNSUPPORTED) ||
                (this.paramType == ParamFieldModel.ParamType.UNSUPPORTED && otherParamType == null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServerParamValue)) return false;

        ServerParamValue<?> other = (ServerParamValue<?>) obj;

        // Returns false as soon as any one field differs; null fields are equal only to null
        // through Objects.equals.
        return !(
                !Objects.equals(this.id, other.id) ||
                !Objects.equals(this.type, other.type) ||
                !Objects.equals(this.encryptionTable, other.encryptionTable) ||
                !Objects.equals(this.encryptionField, other.encryptionField) ||
                !Objects.equals(this.encryptionContext, other.encryptionContext) ||
                !Objects.equals(this.value, other.value) ||
                !Objects.equals(this.displayValue, other.displayValue) ||
                !Objects.equals(this.filterValue, other.filterValue) ||
                !Objects.equals(this.itemSorting, other.itemSorting) ||
                !Objects.equals(this.filterCategories, other.filterCategories) ||
                !isParamTypeEquals(other.paramType)
        );
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                type,
                encryptionTable,
                encryptionField,
                encryptionContext,
                value,
                displayValue,
                filterValue,
                itemSorting,
                filterCategories,
                paramType
        );
    }

    public List<String> getFilterCategories() {
        return filterCategories;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this value.
     */
    public List<ListParamFilterValue.FilterConditions> getFilterValue() {
        return filterValue;
    }

    public String getId() {
        return id;
    }

    /**
     * Always yields a one-element list, built from the id and the current filter, category and
     * sorting fields even when they are null.
     */
    public ArrayList<ListParamFilterValue> getListParamFilterValueArrayList() {
        ArrayList<ListParamFilterValue> listParamFilterValueArrayList = new ArrayList<>();
        listParamFilterValueArrayList.add(new ListParamFilterValue(
                id, filterValue, filterCategories, itemSorting));
        return listParamFilterValueArrayList;
    }

    public ParamFieldModel.ParamType getParamType() {
        return paramType;
    }

    public T getValue() {
        return value;
    }
}
