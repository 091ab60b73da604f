package random

import java.util.Random

/**
 * Random implementation backed by a per-thread [java.util.Random] instance.
 */
class StorageRandom : fi.a_2() {

    /**
     * Each thread lazily gets its own Random on its first get, so threads never share one
     * instance.
     */
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun c(): Random = implStorage.get()
}
