/*
 * Holds pending changes in an unsynchronized in-memory list. Duplicates are kept, and removeById
 * drops every entry with that id, returning whether any matched.
 */
package repository

import app.support.Identifiable

class PendingQueue<T : Identifiable> {
    private val pendingElements = mutableListOf<PendingElement<T>>()

    fun addElement(element: PendingElement<T>) {
        pendingElements.add(element)
    }

    fun clear() {
        pendingElements.clear()
    }

    fun removeById(id: String) = pendingElements.removeIf(matchesPendingId(id))

    private fun matchesPendingId(id: String): (PendingElement<T>) -> Boolean {
        return {it.getId() == id}
    }
}
