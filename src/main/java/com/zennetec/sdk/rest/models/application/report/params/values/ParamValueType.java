/*
 * Lists the kinds a parameter value can have, each tied to the ParamValue class used for it, so a
 * reader can choose the class from the kind.
 */
package com.zennetec.sdk.rest.models.application.report.params.values;

/**
 * The "Type" of a parameter value, each with the class its JSON is read into. The ordinal is
 * written to parcels, so new constants go at the end.
 */
public enum ParamValueType {
    STRING(StringParamValue.class),
    INTEGER(IntegerParamValue.class),
    /**
     * FLOAT reads into DecimalParamValue.
     */
    FLOAT(DecimalParamValue.class),
    BOOLEAN(BooleanParamValue.class),
    DATE(DateParamValue.class),
    LOCATION(LocationParamValue.class),
    IMAGE(ImageParamValue.class),
    LIST(ListParamValue.class),
    SEARCH_LIST(SearchListParamValue.class),
    MULTI_ENTRY(MultiEntryParamValue.class),
    GROUPED(GroupedParamValue.class),
    FILTER(ListParamFilterValue.class),
    /**
     * A type this client cannot edit; its value is read as plain text.
     */
    UNSUPPORTED(StringParamValue.class);

    /**
     * Not unique per constant: STRING and UNSUPPORTED both map to StringParamValue, so the class
     * alone cannot tell those two kinds apart.
     */
    private final Class<? extends ParamValue<?>> classOf;

    ParamValueType(Class<? extends ParamValue<?>> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends ParamValue<?>> getClassOf() {
        return classOf;
    }
}
