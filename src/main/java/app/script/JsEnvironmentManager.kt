package app.script

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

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
    private val disposables: CompositeDisposable

    init {
        this.javascriptEvaluators = HashMap()
        this.disposables = CompositeDisposable()
        // Restores every saved shared script into its environment at construction. Failures are
        // only logged, so the manager is still usable when restoring fails.
        val disposable = resetFromSharedScripts()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { timber.log.Timber.e(it) })

        disposables.add(disposable)
    }

    private fun checkForScriptVarsAndResetJSEnv(scriptEnvironment: String, scriptString: String, scriptVariables: Any?): Completable {
        // Variables are compared as text, so a blank value or the literal "null" counts as no
        // variables and the script runs unchanged.
        if(scriptVariables != null && !scriptVariables.toString().isNullOrBlank() && scriptVariables.toString() != "null") {
            return resetWithVariables(scriptEnvironment, scriptString, scriptVariables.toString())
        }
        else{
            return resetJavascriptEnvironment(scriptEnvironment, scriptString)
        }
    }

    private fun resetFromSharedScripts(): Completable {
        return scriptStorageManager.getSharedScripts()
                .flattenAsFlowable { item -> item }
                .flatMapCompletable { sharedScriptsPair -> checkForScriptVarsAndResetJSEnv(sharedScriptsPair.scriptEnvironment, sharedScriptsPair.script, sharedScriptsPair.scriptVariables) }
    }

    private fun resetWithVariables(scriptEnvironment: String, scriptString: String, scriptVariables: String?): Completable {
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
                                   scriptString: String): Completable {
        // The map lookup and the evaluator creation happen when the Completable is subscribed, not
        // when it is built.
        return Completable.fromAction {
            val evaluator: ScriptWebView?
            if (!javascriptEvaluators.containsKey(scriptEnvironment)) {
                evaluator = javascriptEvaluatorProvider.get()
                javascriptEvaluators[scriptEnvironment] = evaluator
            } else {
                evaluator = javascriptEvaluators[scriptEnvironment]
            }

            // The evaluator is always set by one of the branches above, unless the map held a null
            // value.
            evaluator!!.setEnvironmentScripts(scriptString)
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
    fun ensureScripts(scriptEnvironment: String, version: String?, scriptFilenames: List<String>, scriptVariables: Any?): Completable {
        // A saved matching version skips the download. Its stored variables are still updated, and
        // the environment is reset from the saved script.
        return scriptStorageManager.isScriptVersionCurrent(scriptEnvironment, version)
                .flatMapCompletable { containsScriptsVersion ->
                    if (containsScriptsVersion) {
                        // The latest version is saved, so the environment just needs to be set if necessary
                        return@flatMapCompletable scriptStorageManager.getScript(scriptEnvironment)
                            .flatMapCompletable { scripts ->
                                return@flatMapCompletable scriptStorageManager.updateScriptVariables(scriptEnvironment, scriptVariables?.toString())
                                    .andThen(scripts?.let{checkForScriptVarsAndResetJSEnv(scriptEnvironment, it, scriptVariables)})
                            }
                    } else {
                        return@flatMapCompletable scriptDownloader.get()
                            .downloadScripts(scriptFilenames)
                            .flatMap { scripts -> scriptStorageManager.storeScripts(scriptEnvironment, version, scripts, scriptVariables?.toString())
                            }
                            .flatMapCompletable { scripts -> checkForScriptVarsAndResetJSEnv(scriptEnvironment, scripts, scriptVariables) }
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
        disposables.clear()
    }

    /**
     * Evaluate a JS expression in a given environment.
     *
     * @param scriptEnvironment environment
     * @param script            the script to evaluate
     * @return A single with the value returned
     */
    fun evaluateJavascript(scriptEnvironment: String, script: String): Single<String> {
        return Single.defer {
            // The lookup is deferred until subscription, so an environment added after this call
            // but before subscribing is still found.
            val evaluator = javascriptEvaluators[scriptEnvironment] ?:
                return@defer Single.error<String>(Throwable("Evaluating a script when environment is not set"))

            evaluator.evaluate(script)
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
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { timber.log.Timber.e(it) })

        disposables.add(disposable)
    }
}
