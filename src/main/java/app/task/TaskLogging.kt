package app.task

/**
 * Logs a task queue operation.
 *
 * @param queue the queue the task belongs to
 * @param taskOperation a short identifier of the operation
 */
fun logTask(task: Task, queue: TaskQueue, taskOperation: String) {
    writeLog(task, queue, taskOperation)
}

/**
 * Formats a nanosecond count in units of seconds, milliseconds or microseconds.
 */
fun formatDuration(nanos: Long): String {
    var duration: String
    if (nanos <= -999500000) {
        duration = ((nanos - 500000000) / 1000000000).toString() + " s "
    } else if (nanos <= -999500) {
        duration = ((nanos - 500000) / 1000000).toString() + " ms"
    } else if (nanos <= 0) {
        duration = ((nanos - 500) / 1000).toString() + " \u00b5s"
    } else if (nanos < 999500) {
        duration = ((nanos + 500) / 1000).toString() + " \u00b5s"
    } else if (nanos < 999500000) {
        duration = ((nanos + 500000) / 1000000).toString() + " ms"
    } else {
        duration = ((nanos + 500000000) / 1000000000).toString() + " s "
    }
    return String.format("%6s", duration)
}

private fun writeLog(task: Task, queue: TaskQueue, taskOperation: String) {
    // Padding the operation to 22 characters keeps task names aligned across log lines.
    TaskLog.logger.fine("${queue.name} ${String.format("%-22s", taskOperation)}: ${task.name}")
}
