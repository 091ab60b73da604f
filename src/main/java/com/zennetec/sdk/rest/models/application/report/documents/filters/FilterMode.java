package com.zennetec.sdk.rest.models.application.report.documents.filters;

/**
 * enum that specifies the type of filtering related to base report listings
 */
public enum  FilterMode {

    //intersection filtering mode e.g. AND if more than one is active
    INTERSECTION,

    //union filtering mode e.g. OR if more than one is active
    UNION;

    /**
     * Controllers start in intersection mode unless setCellFilterType is called.
     */
    public static FilterMode getDefault() {
        return INTERSECTION;
    }
}
