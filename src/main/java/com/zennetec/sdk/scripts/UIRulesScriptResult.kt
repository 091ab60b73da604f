/*
 * Gson-mapped result of a UI rules script, read from the ResultCode, Data and Error keys; Data and
 * Error may each be null.
 */
package com.zennetec.sdk.scripts

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import app.script.UIRulesScriptResultError

data class UiRulesScriptResult(

        @SerializedName("ResultCode")
        val scriptResultCode: ScriptResultCode,

        @SerializedName("Data")
        val data: JsonElement?,

        @SerializedName("Error")
        val scriptResultError: UIRulesScriptResultError?

) {

    /**
     * The result code arrives as the string "0", "-1" or "1", and each annotation maps one of them
     * to a constant.
     */
    enum class ScriptResultCode {
        @SerializedName("0")
        Success,

        @SerializedName("-1")
        Error,

        @SerializedName("1")
        Unchanged
    }
}
