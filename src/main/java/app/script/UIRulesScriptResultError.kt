package app.script

import com.zennetec.sdk.scripts.ScriptErrorType
import com.google.gson.annotations.SerializedName

/**
 * Fields map to the capitalised keys through SerializedName; name and stack are kept private.
 */
data class UIRulesScriptResultError(
        @SerializedName("Name")
        private val name: String?,
        @SerializedName("Message")
        val message: String?,
        @SerializedName("ErrorCode")
        val scriptResultErrorCode: ScriptErrorType?,
        @SerializedName("ErrorStack")
        private val errorStackTrace: String? = null
)
