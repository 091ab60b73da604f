/*
 * Produces random numbers through the platform random base, serving each call from a
 * java.util.Random that belongs to the calling thread and is created on first use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random

import java.util.Random

/**
 * Random implementation backed by a per-thread [java.util.Random] instance.
 */
class StorageRandom : kotlin.random.AbstractPlatformRandom() {

    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val impl: Random get() = implStorage.get()
}
