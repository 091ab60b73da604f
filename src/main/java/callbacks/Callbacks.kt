package callbacks

/**
 * Shared callback bodies.
 */
object Callbacks {

    /**
     * Nothing to do; used where a result needs no handling.
     */
    fun noOp() {
    }
}
