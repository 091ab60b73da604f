/*
 * Start and stop callbacks; implementers must handle stop, start is optional.
 */
package app.lifecycle

interface LifecycleListener {
    fun onStart() {}
    fun onStop()
}
