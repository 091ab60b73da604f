/*
 * Wraps an optional UIRulesScriptResultError and reuses its message, or null, as the exception
 * message.
 */
package com.zennetec.sdk.scripts

import app.script.UIRulesScriptResultError

data class ScriptExecutionException(val scriptResultError: UIRulesScriptResultError?) : Exception(scriptResultError?.message)
