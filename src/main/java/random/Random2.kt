@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.io.Serializable

/**
 * Abstract random number source.
 * The [Default] companion is [Serializable] and delegates to the platform default implementation.
 */
abstract class Random2 {

    /** Default instance delegating to the platform implementation. */
    companion object Default : Random2(), Serializable {
        private val defaultImpl = kotlin.internal.IMPLEMENTATIONS.defaultPlatformRandom()

        override fun nextInt(): Int = defaultImpl.nextInt()

        /**
         * Serialization writes SerialForm instead of Default. Its readResolve returns Default, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = SerialForm

        private object SerialForm : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = Random2.Default
        }
    }

    /**
     * Returns a random [Int] number.
     */
    abstract fun nextInt(): Int
}
