/*
 * Returns a new random version-4 UUID string on each call.
 */
package app.notify

import java.util.UUID

object ScreenIdGenerator {
    fun generateScreenId(): String {
        return UUID.randomUUID().toString()
    }
}
