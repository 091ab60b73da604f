package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * Type used to represent hashmap of the parameter data values.
 */
class ParameterDataValueMap : HashMap<String, Any?> {
    /**
     * Gson and copy() build this concrete type, so values keep the HashMap key and null semantics.
     */
    constructor() : super()
    constructor(mapToCopy: ParameterDataValueMap) : super(mapToCopy)
}
