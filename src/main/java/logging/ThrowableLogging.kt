package logging

/**
 * Logs this throwable at error level and hands it to the error loggers, as Logger.logException.
 */
fun Throwable.logException() = Logger.logException(this)
