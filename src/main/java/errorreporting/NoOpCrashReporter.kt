package errorreporting

/**
 * No-op implementation — all calls are silently discarded.
 */
class NoOpCrashReporter : CrashReporter {
    /**
     * Every call returns immediately with no effect, so callers need no null checks or feature
     * flags.
     */
    override fun log(message: String) {}
    override fun setCustomKey(key: String, value: String) {}
    override fun setUserId(identifier: String) {}
    override fun recordException(throwable: Throwable) {}
}
