/*
 * Implements ErrorLogger and sets crash-report metadata by forwarding to CrashReporter. Every call
 * catches IllegalStateException, and custom keys also catch IllegalArgumentException, logging them
 * through Timber instead of throwing. Each setter stores its value under a fixed custom key.
 */
package app.support

import errorreporting.CrashReporter
import timber.log.Timber

class SessionStore(private val crashLogger: CrashReporter) : ErrorLogger {

    override fun log(message: String) {
        try {
            crashLogger.log(message)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun logError(throwable: Throwable, message: String) {
        try {
            crashLogger.recordException(throwable)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    private fun setKeyValue(key: String, value: String) {
        try {
            crashLogger.setCustomKey(key, value)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    fun setInstanceName(instanceName: String) {
        // setKeyValue catches its own exceptions, so this outer try only covers setUserId.
        try {
            crashLogger.setUserId(instanceName)
            setKeyValue(instanceNameKey, instanceName)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    /**
     * Property initializers run during construction, so this key exists before any setter can be
     * called.
     */
    private val instanceNameKey = "instanceName"

    fun setSessionContext(token: String) {
        setKeyValue(sessionContextKey, token)
    }

    private val sessionContextKey = "sessionContext"

    fun setRelease(releaseName: String) {
        setKeyValue(releaseKey, releaseName)
    }

    private val releaseKey = "release"

    /**
     * The instance's platform release (ApiVersion code), as a crash report key.
     */
    fun setApiVersionCode(code: Int) {
        // Custom keys are set as strings here, so the code is stored in decimal form.
        setKeyValue(apiVersionKey, code.toString())
    }

    private val apiVersionKey = "apiVersion"
}
