package app.script

import android.annotation.SuppressLint
import android.webkit.WebView
import com.zennetec.sdk.scripts.ScriptExecutionException
import com.zennetec.sdk.scripts.UIRulesScriptResultErrorCode
import rg.v_2
import rg.w_2

class ScriptWebView(private val webViewProvider: javax.inject.Provider<WebView>) {
    private val lock = Any()
    private var environmentScripts: String? = null
    private var configured = false
    private var webView: WebView? = null

    private fun evaluateInWebView(webViewLocal: WebView, script: String,
                                  environmentScriptsLocal: String, emitter: w_2<String>) {
        synchronized(lock) {
            // Environment scripts run only once per web view; configured is reset whenever the web
            // view is replaced.
            if (!configured) {
                webViewLocal.settings.javaScriptEnabled = true
                webViewLocal.evaluateJavascript(environmentScriptsLocal) { result -> markConfigured(result) }
            }
        }

        // This runs after the environment script is queued, so the environment is set up first in
        // the web view's evaluation order.
        webViewLocal.evaluateJavascript(script) { result -> emitResult(emitter, result) }
    }

    private fun markConfigured(result: String?) {
        timber.log.Timber.d("Webview ready for use")
        configured = true
    }

    private fun emitResult(emitter: w_2<String>, result: String?) {
        // A missing result, an empty one, or the string "null" is reported as an error.
        if (result.isNullOrEmpty() || result == "null") {
            emitter.b(ScriptExecutionException(UIRulesScriptResultError("Invalid Result", "Result was $result", UIRulesScriptResultErrorCode.General)))
        } else if (!emitter.c()) {
            emitter.a(result)
        }
    }

    private fun resetWebView() {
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
    fun evaluate(script: String): v_2<String> {
        // A web view exists only after setEnvironmentScripts has reset one.
        val webViewLocal = webView ?: return v_2.o(Throwable("Evaluating script in an uninitialized webview"))

        val environmentScriptsLocal = environmentScripts
            ?: return v_2.o(Throwable("Evaluating script when environment scripts are not set"))

        return v_2.f { emitter: w_2<String> -> this@ScriptWebView.evaluateInWebView(webViewLocal, script, environmentScriptsLocal, emitter) }
            .L(qg.b_2.c())
    }

    @SuppressLint("CheckResult")
    fun setEnvironmentScripts(environmentScripts: String?) {
        this.environmentScripts = environmentScripts

        // The old web view is destroyed and a new one obtained, so the new environment scripts run
        // on the next evaluation.
        rg.b_2.A { resetWebView() }
            .T(qg.b_2.c())
            .R(this::logResetSuccess, this::logResetError)
    }
}
