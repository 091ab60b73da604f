/*
 * Lists script error kinds, each serialized by Gson as a numeric string from "0" to "3".
 */
package com.zennetec.sdk.scripts;

import com.google.gson.annotations.SerializedName;

public enum ScriptErrorType {
    @SerializedName("0")
    General,
    @SerializedName("1")
    InvalidCalculation,
    @SerializedName("2")
    UnsupportedCalculation,
    @SerializedName("3")
    InvalidCondition
}
