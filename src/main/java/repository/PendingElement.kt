/*
 * Wraps an element in the pending queue, exposing only its id.
 */
package repository

import app.support.Identifiable

class PendingElement<out T : Identifiable>(private val element: T, pendingStatus: PendingStatus) {
    fun getId() = element.id
    enum class PendingStatus {NOT_SET, ADD, UPDATE, REMOVE}
}
