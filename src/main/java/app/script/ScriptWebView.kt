/*
 * Runs JavaScript in a WebView that is first set up with a block of environment scripts.
 * setEnvironmentScripts stores those scripts and swaps in a fresh WebView on the main thread.
 * evaluate then enables JavaScript, runs the environment scripts once per WebView, runs the
 * caller's script and returns its result as a Single.
 */
package app.script

import android.annotation.SuppressLint
import android.webkit.WebView
import com.zennetec.sdk.scripts.ScriptExecutionException
import com.zennetec.sdk.scripts.ScriptErrorType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ScriptWebView(private val webViewProvider: javax.inject.Provider<WebView>) {
    private val lock = Any()
    private var environmentScripts: String? = null
    private var configured = false
    private var webView: WebView? = null

    private fun evaluateInWebView(webViewLocal: WebView, script: String,
                                  environmentScriptsLocal: String, emitter: SingleEmitter<String>) {
        synchronized(lock) {
            // configured is reset with each new WebView, so the environment scripts run again on
            // the replacement.
            if (!configured) {
                webViewLocal.settings.javaScriptEnabled = true
                webViewLocal.evaluateJavascript(environmentScriptsLocal) { result -> markConfigured(result) }
            }
        }

        webViewLocal.evaluateJavascript(script) { result -> emitResult(emitter, result) }
    }

    private fun markConfigured(result: String?) {
        timber.log.Timber.d("Webview ready for use")
        configured = true
    }

    private fun emitResult(emitter: SingleEmitter<String>, result: String?) {
        // Empty text or the literal text null counts as no result and fails the Single, and
        // tryOnError does not throw if the subscriber is already gone.
        if (result.isNullOrEmpty() || result == "null") {
            emitter.tryOnError(ScriptExecutionException(UIRulesScriptResultError("Invalid Result", "Result was $result", ScriptErrorType.General)))
        } else if (!emitter.isDisposed()) {
            emitter.onSuccess(result)
        }
    }

    private fun resetWebView() {
        // The old WebView is destroyed before the provider supplies its replacement.
        if (webView != null) {
            webView!!.destroy()
        }

        webView = webViewProvider.get()
        configured = false
    }

    private fun logResetSuccess() {
        timber.log.Timber.i("Successfully reset js environment")
    }

    private fun logResetError(e: Throwable) {
        timber.log.Timber.e("Error resetting js environment")
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun evaluate(script: String): Single<String> {
        // The WebView and environment scripts are captured when evaluate is called, so a reset
        // that finishes later does not change this Single, and a call made before the first reset
        // finishes returns an error.
        val webViewLocal = webView ?: return Single.error(Throwable("Evaluating script in an uninitialized webview"))

        val environmentScriptsLocal = environmentScripts
            ?: return Single.error(Throwable("Evaluating script when environment scripts are not set"))

        // WebView methods must be called on the main thread, hence subscribeOn.
        return Single.create { emitter: SingleEmitter<String> -> this@ScriptWebView.evaluateInWebView(webViewLocal, script, environmentScriptsLocal, emitter) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun setEnvironmentScripts(environmentScripts: String?) {
        this.environmentScripts = environmentScripts

        Completable.fromAction { resetWebView() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(this::logResetSuccess, this::logResetError)
    }
}
