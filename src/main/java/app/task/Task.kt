package app.task

abstract class Task(val name: String, private val daemon: Boolean = true) {
    var queue: TaskQueue? = null
        private set

    /**
     * Attaches this task to [queue]; a task may belong to only one queue.
     */
    fun initQueue(queue: TaskQueue) {
        // Re-attaching to the same queue is a no-op, and attaching to another queue throws.
        // Nothing here ever detaches a task.
        if (this.queue === queue) return
        if (this.queue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    var scheduledTime = -1L

    /**
     * Returns the next execution time.
     */
    abstract fun nextTime(): Long

    fun isDaemon(): Boolean {
        return daemon
    }

    override fun toString(): String {
        return name
    }
}
