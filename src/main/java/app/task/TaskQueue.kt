package app.task

/**
 * A named queue of [Task]s; the name is used when logging the queue's operations.
 */
class TaskQueue(val name: String)
