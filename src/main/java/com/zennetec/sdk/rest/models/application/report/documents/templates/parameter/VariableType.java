/*
 * Gson binds seven JSON variable kinds to these constants through @SerializedName, in mixed
 * styles: "db_field" and "offline_mode" in snake case, and "parentContext" in camel case.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter;

import com.google.gson.annotations.SerializedName;

public enum VariableType {
    @SerializedName("db_field")
    DATABASE_FIELD,
    @SerializedName("gps")
    GPS,
    @SerializedName("user")
    USER,
    @SerializedName("date")
    DATE,
    @SerializedName("constant")
    CONSTANT,
    @SerializedName("offline_mode")
    OFFLINE_MODE,
    @SerializedName("parentContext")
    PARENT_CONTEXT
}
