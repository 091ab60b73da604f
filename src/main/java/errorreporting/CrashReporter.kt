/*
 * Declares the calls the app sends crash-reporting data through, leaving the backing service to
 * implementations.
 */
package errorreporting

/**
 * Sink for crash reporting: breadcrumb messages, custom keys, the user id and non-fatal exceptions.
 */
interface CrashReporter {
    fun log(message: String)
    fun setCustomKey(key: String, value: String)
    fun setUserId(identifier: String)
    fun recordException(throwable: Throwable)
}
