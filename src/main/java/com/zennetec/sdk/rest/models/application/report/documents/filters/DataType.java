package com.zennetec.sdk.rest.models.application.report.documents.filters;

import d6.c_2;

/**
 * Specifies a value's data type.
 */
public enum DataType {

    /**
     * Each annotation value is the serialized name for its constant. The names differ in case and
     * form, for example "selectList" and "Date/Time".
     */
    @c_2(value = "ChoiceList")
    CHOICE_LIST,

    @c_2(value = "ReferenceList")
    REFERENCE_LIST,

    @c_2(value = "String")
    STRINGS,

    @c_2(value = "Integer")
    INTEGER,

    @c_2(value = "Double")
    DOUBLE,

    @c_2(value = "Decimal")
    DECIMAL,

    @c_2(value = "FloatingPoint")
    FLOATING_POINT,

    @c_2(value = "Long")
    LONG,

    @c_2(value = "selectList")
    SELECTED_LIST,

    @c_2(value = "Date")
    SINGLE_DATE,

    @c_2(value = "Date/Time")
    DATE_TIME,

    @c_2(value = "Price")
    PRICE,

    @c_2(value = "Currency")
    CURRENCY,

    @c_2(value = "Duration")
    DURATION,

    @c_2(value = "Boolean")
    BOOLEAN,

    /**
     * UNKNOWN has no serialized name, so no serialized value maps to it through an annotation.
     */
    UNKNOWN;
}
