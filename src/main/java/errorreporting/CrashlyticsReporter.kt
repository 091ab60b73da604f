/*
 * Adapts CrashReporter to Firebase Crashlytics, passing each log line, custom key, user id and
 * exception straight to the injected instance without changing or filtering it.
 */
package errorreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Implementation that forwards to Firebase Crashlytics.
 */
class CrashlyticsReporter(private val crashlytics: FirebaseCrashlytics) : CrashReporter {
    override fun log(message: String) = crashlytics.log(message)
    override fun setCustomKey(key: String, value: String) = crashlytics.setCustomKey(key, value)
    override fun setUserId(identifier: String) = crashlytics.setUserId(identifier)
    override fun recordException(throwable: Throwable) = crashlytics.recordException(throwable)
}
