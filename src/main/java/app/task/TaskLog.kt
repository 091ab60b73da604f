/*
 * Holds one shared Logger, named after TaskQueue's class, for task code to log through.
 */
package app.task

import java.util.logging.Logger

object TaskLog {
    val logger: Logger = Logger.getLogger(TaskQueue::class.java.name)
}
