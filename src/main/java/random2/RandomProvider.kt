package random2

import random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : RandomBase() {

    /**
     * ThreadLocalRandom.current() belongs to the calling thread, so the result should not be
     * shared across threads.
     */
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
