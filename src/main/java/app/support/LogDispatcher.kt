/*
 * Fans each message or error out to every logger in the list last passed to setLoggers. Before the
 * first call the list is empty and logging does nothing.
 */
package app.support

object LogDispatcher {

    private var loggers: List<ErrorLogger> = emptyList()

    @JvmStatic
    fun setLoggers(loggers: List<ErrorLogger>) {
        // Replaces the whole list rather than adding to it.
        this.loggers = loggers
    }

    @JvmStatic
    fun logMessage(message: String) {
        for (logger in loggers)
            logger.log(message)
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String) {
        for (logger in loggers)
            logger.logError(throwable, message)
    }

}
