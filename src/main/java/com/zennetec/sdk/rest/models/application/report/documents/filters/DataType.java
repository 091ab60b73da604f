/*
 * Lists the data types a value can carry, matched to JSON strings by Gson through each constant's
 * SerializedName. UNKNOWN has no SerializedName, so it matches only its own constant name.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * Specifies a value's data type.
 */
public enum DataType {

    @SerializedName(value = "ChoiceList")
    CHOICE_LIST,

    @SerializedName(value = "ReferenceList")
    REFERENCE_LIST,

    /**
     * The constant is named STRINGS, but its JSON value is "String".
     */
    @SerializedName(value = "String")
    STRINGS,

    @SerializedName(value = "Integer")
    INTEGER,

    @SerializedName(value = "Double")
    DOUBLE,

    @SerializedName(value = "Decimal")
    DECIMAL,

    @SerializedName(value = "FloatingPoint")
    FLOATING_POINT,

    @SerializedName(value = "Long")
    LONG,

    /**
     * Unlike the other values, this one starts in lowercase, so the JSON must use exactly
     * "selectList".
     */
    @SerializedName(value = "selectList")
    SELECTED_LIST,

    @SerializedName(value = "Date")
    SINGLE_DATE,

    @SerializedName(value = "Date/Time")
    DATE_TIME,

    @SerializedName(value = "Price")
    PRICE,

    @SerializedName(value = "Currency")
    CURRENCY,

    @SerializedName(value = "Duration")
    DURATION,

    @SerializedName(value = "Boolean")
    BOOLEAN,

    UNKNOWN;
}
