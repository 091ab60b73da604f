/*
 * Builds the source text for an action's offline script call and returns it without running it.
 */
package upload

import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import javax.inject.Inject

/**
 * Builds the JavaScript that runs an action's offline script in the "offline" script environment.
 *
 * The script text of the first usable [com.zennetec.sdk.rest.models.actions.OfflineScript] is
 * evaluated first, then the function named by its run key is called with the given arguments
 * spliced in verbatim; callers JSON-encode their values beforehand. The call is wrapped in
 * JSON.stringify, so the evaluator hands back a JSON-encoded string.
 */
class ScriptExecutor @Inject constructor() {

    @Throws(Exception::class)
    fun execute(metadata: ActionMetadataModel, params: Array<out String>): String {
        // The first script whose text and run key are both non-blank is used; a null list, or no
        // such entry, throws IllegalStateException.
        val offlineScript = metadata.offlineScripts
            ?.firstOrNull { !it.script.isNullOrBlank() && !it.runKeys.isNullOrBlank() }
            ?: throw IllegalStateException("Action ${metadata.name} has no offline script")
        // For example, params 1 and true with run key f give f(1, true), and an empty array gives
        // f().
        val arguments = params.joinToString(", ")
        return "${offlineScript.script}\nJSON.stringify(${offlineScript.runKeys}($arguments))"
    }
}
