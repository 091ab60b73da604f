package app.script

import com.zennetec.sdk.scripts.UIRulesScriptResultErrorCode
import d6.c_2

/**
 * Fields map to the capitalised keys through c_2; name and stack are kept private.
 */
data class UIRulesScriptResultError(
        @c_2("Name")
        private val name: String?,
        @c_2("Message")
        val message: String?,
        @c_2("ErrorCode")
        val scriptResultErrorCode: UIRulesScriptResultErrorCode?,
        @c_2("ErrorStack")
        private val errorStackTrace: String? = null
)
