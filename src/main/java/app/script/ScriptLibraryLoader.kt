/*
 * Loads a scripts library's mobile UI rules into the script repository under the fixed key
 * mobile-ui-rules. A null library or null mobileUIRules completes at once, and null scripts are
 * passed on as an empty list.
 */
package app.script

import com.zennetec.sdk.rest.models.dynamic_menu.ScriptEnvironment
import com.zennetec.sdk.rest.models.dynamic_menu.ScriptsLibrary
import io.reactivex.rxjava3.core.Completable

class ScriptLibraryLoader(private val scriptRepository: JsEnvironmentManager) {
    private fun loadEnvironment(environment: ScriptEnvironment): Completable {
        val version = environment.version
        val scripts = environment.scripts
        return scriptRepository.ensureScripts("mobile-ui-rules", version, scripts ?: emptyList(), environment.scriptVariables)
    }

    fun loadLibrary(library: ScriptsLibrary?): Completable {
        return when {
            library != null -> {
                library.mobileUIRules
                    ?.let { loadEnvironment(it) }
                ?: Completable.complete()
            }
            else -> Completable.complete()
        }
    }
}
