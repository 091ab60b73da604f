package app.script

import rg.v_2

/**
 * Provides methods related to retrieving, managing and storing scripts, and also evaluate
 * javascript in scripts in environments.
 */
class JsEnvironmentManager(private val scriptStorageManager: ScriptVersionManager,
                           private val javascriptEvaluatorProvider: javax.inject.Provider<ScriptWebView>,
                           private val scriptDownloader: javax.inject.Provider<ScriptDownloader>) {
    /**
     * One evaluator per environment name, created on first reset and reused afterwards.
     */
    private val javascriptEvaluators: HashMap<String, ScriptWebView>
    private val disposables: sg.b_2

    init {
        this.javascriptEvaluators = HashMap()
        this.disposables = sg.b_2()
        // Restores every saved shared script into its environment at construction. Failures are
        // only logged, so the manager is still usable when restoring fails.
        val disposable = resetFromSharedScripts()
                .T(qg.b_2.c())
                .R({ }, { ml.a_2.e(it) })

        disposables.b(disposable)
    }

    private fun checkForScriptVarsAndResetJSEnv(scriptEnvironment: String, scriptString: String, scriptVariables: Any?): rg.b_2 {
        // Variables are compared as text, so a blank value or the literal "null" counts as no
        // variables and the script runs unchanged.
        if(scriptVariables != null && !scriptVariables.toString().isNullOrBlank() && scriptVariables.toString() != "null") {
            return resetWithVariables(scriptEnvironment, scriptString, scriptVariables.toString())
        }
        else{
            return resetJavascriptEnvironment(scriptEnvironment, scriptString)
        }
    }

    private fun resetFromSharedScripts(): rg.b_2 {
        return scriptStorageManager.getSharedScripts()
                .v { item -> item }
                .K { sharedScriptsPair -> checkForScriptVarsAndResetJSEnv(sharedScriptsPair.scriptEnvironment, sharedScriptsPair.script, sharedScriptsPair.scriptVariables) }
    }

    private fun resetWithVariables(scriptEnvironment: String, scriptString: String, scriptVariables: String?): rg.b_2 {
        // Example: variables {"a":1} and script f() give "let scriptVariablesMobileUIRules =
        // {"a":1};f()". The variables text must already be a valid JavaScript expression.
        return resetJavascriptEnvironment(scriptEnvironment, "let scriptVariablesMobileUIRules = " + scriptVariables + ";" + scriptString)
    }

    /**
     * Resets the js environment with the new scriptString
     *
     * @param scriptEnvironment The environment
     * @param scriptString      The script contents
     */
    fun resetJavascriptEnvironment(scriptEnvironment: String,
                                   scriptString: String): rg.b_2 {
        // The map lookup and the evaluator creation happen when the Completable is subscribed, not
        // when it is built.
        return rg.b_2.A {
            val evaluator: ScriptWebView?
            if (!javascriptEvaluators.containsKey(scriptEnvironment)) {
                evaluator = javascriptEvaluatorProvider.get()
                javascriptEvaluators[scriptEnvironment] = evaluator
            } else {
                evaluator = javascriptEvaluators[scriptEnvironment]
            }

            // The evaluator is always set by one of the branches above, unless the map held a null
            // value.
            evaluator!!.resetJavascriptEnvironment(scriptString)
        }
    }

    /**
     * Ensures the save scripts and environments are up to date for the required version and
     * environment.
     * If they are not, they will be downloaded and saved.
     * The script will also be loaded into the js environment once ready.
     *
     * @param scriptEnvironment The environment to load the scripts
     * @param version          The version expected. Any other versions will be replaced
     * @param scriptFilenames   The filenames that will be downloaded and concatenated when
     * preparing a new environment.
     * @param scriptVariables  The variables that will reside in mobile-ui rules.
     */
    fun ensureScripts(scriptEnvironment: String, version: String?, scriptFilenames: List<String>, scriptVariables: Any?): rg.b_2 {
        // A saved matching version skips the download. Its stored variables are still updated, and
        // the environment is reset from the saved script.
        return scriptStorageManager.containsSharedScriptsVersion(scriptEnvironment, version)
                .s { containsScriptsVersion ->
                    if (containsScriptsVersion) {
                        // The latest version is saved, so the environment just needs to be set if necessary
                        return@s scriptStorageManager.getScript(scriptEnvironment)
                            .s { scripts ->
                                return@s scriptStorageManager.updateScriptVariables(scriptEnvironment, scriptVariables?.toString())
                                    .g(scripts?.let{checkForScriptVarsAndResetJSEnv(scriptEnvironment, it, scriptVariables)})
                            }
                    } else {
                        return@s scriptDownloader.get()
                            .downloadScripts(scriptFilenames)
                            .r { scripts -> scriptStorageManager.saveSharedScripts(scriptEnvironment, version, scripts, scriptVariables?.toString())
                            }
                            .s { scripts -> checkForScriptVarsAndResetJSEnv(scriptEnvironment, scripts, scriptVariables) }
                    }
                }
    }

    /**
     * Clears the script environments and storage for versions.
     */
    fun clear() {
        javascriptEvaluators.clear()
        scriptStorageManager.reset()
        // This also cancels pending restore and async reset work, so those tasks cannot fill the
        // cleared map again.
        disposables.j()
    }

    /**
     * Evaluate a JS expression in a given environment.
     *
     * @param scriptEnvironment environment
     * @param script            the script to evaluate
     * @return A single with the value returned
     */
    fun evaluateJavascript(scriptEnvironment: String, script: String): v_2<String> {
        return v_2.g {
            // The lookup is deferred until subscription, so an environment added after this call
            // but before subscribing is still found.
            val evaluator = javascriptEvaluators[scriptEnvironment] ?:
                return@g v_2.o<String>(Throwable("Evaluating a script when environment is not set"))

            evaluator.evaluateJavascript(script)
        }
    }

    /**
     * Checks if a given environment already exists and has been loaded with a script.
     *
     * @param scriptEnvironment The environment to check
     * @return true if the environment exists, false otherwise
     */
    fun hasEnvironment(scriptEnvironment: String): Boolean {
        return javascriptEvaluators.containsKey(scriptEnvironment)
    }

    /**
     * Asynchronously resets a javascript environment.
     *
     * @param scriptEnvironment the javascript environment
     * @param scriptString      the script string
     */
    fun resetEnvironmentAsync(scriptEnvironment: String, scriptString: String) {
        val disposable = resetJavascriptEnvironment(scriptEnvironment, scriptString)
            .T(oh.a_2.c())
            .R({ }, { ml.a_2.e(it) })

        disposables.b(disposable)
    }
}
