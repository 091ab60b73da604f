/*
 * A kotlin Random delegating each call to the current thread's ThreadLocalRandom, via an internal
 * base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random2

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : AbstractPlatformRandom() {

    override val impl: Random
        get() = ThreadLocalRandom.current()
}
