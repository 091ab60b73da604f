/*
 * Keeps an in-memory list of elements, exposed as LiveData, in step with a persistent cache and a
 * queue of pending changes. Add, update and remove change the visible list at once and queue a
 * pending entry. Later confirm calls write the result to the persistent cache and drop the pending
 * entry, while failure handlers roll back the list or the cache depending on whether the error is
 * permanent.
 */
package repository

import androidx.lifecycle.MutableLiveData
import app.support.Identifiable
import repository.PendingElement.PendingStatus
import io.reactivex.rxjava3.core.Completable
import retrofit2.HttpException

/**
 * Offline-first repository for a single identifiable element type.
 */
class ElementRepository<T : Identifiable>(private val persistentCache: PersistentCache<T>,
                                          private val pendingCache: PendingQueue<T>) {

    /**
     * Seeded from the persistent cache; postValue is asynchronous, so value can stay null briefly
     * and currentElements then returns a fresh empty list.
     */
    val elementsLiveData = MutableLiveData<MutableList<T>>()

    init {
        elementsLiveData.postValue(persistentCache.loadAll())
    }

    /**
     * Returns the LiveData's own list, so the helpers below mutate it in place and then post the
     * same instance back.
     */
    fun currentElements(): MutableList<T> = elementsLiveData.value ?: mutableListOf()

    fun findById(elementId: String) = currentElements().find { it.id == elementId }

    private fun hasSameId(id: String): (T) -> Boolean = { it.id == id }

    private fun hasSameId(e: Identifiable): (T) -> Boolean = { it.id == e.id }

    private fun addElementToUiList(element: T) {
        currentElements()
            .apply{add(element)}
            .run(elementsLiveData::postValue)
    }

    fun updateElementInUiList(updatedElement: T) {
        currentElements()
            .apply {
                // remove elements with the same id to avoid duplicates
                removeIf(hasSameId(updatedElement))
                // then add new value
                add(updatedElement)
            }
            .run(elementsLiveData::postValue)
    }

    private fun removeElementFromUiList(elementId: String) {
        currentElements()
            .apply{removeIf(hasSameId(elementId))}
            .run(elementsLiveData::postValue)
    }

    /**
     * Deferred: nothing happens until subscribed, and each subscription repeats the list change
     * and queues another pending entry.
     */
    fun addElement(element: T) = Completable.fromCallable {
        addElementToUiList(element)
        pendingCache.addElement(PendingElement(element, PendingStatus.ADD))
    }

    fun updateElement(element: T) = Completable.fromCallable {
        updateElementInUiList(element)
        pendingCache.addElement(PendingElement(element, PendingStatus.UPDATE))
    }

    fun removeElement(element: T) = Completable.fromCallable {
        removeElementFromUiList(element.id)
        pendingCache.addElement(PendingElement(element, PendingStatus.REMOVE))
    }

    fun confirmPending(element: T, pendingId: String) {
        // add is optimistic and only persist new values when request succeeds
        currentElements().apply {
            // Finds the entry by pending id and replaces it in place, or appends the element if
            // none matches.
            val i = indexOfFirst(hasSameId(pendingId))
            if (i == -1)
                add(element)
            else
                set(i, element)
        }.run(elementsLiveData::postValue)
        // the new remote element completely replaces the pending one
        persistentCache.saveElement(element)
        pendingCache.removeById(pendingId)
    }

    fun confirmRemoved(elementId: String) {
        persistentCache.removeElement(elementId)
        pendingCache.removeById(elementId)
    }

    fun confirmUpdated(element: T) {
        // overwrite the cached element with the updated one
        persistentCache.removeElement(element.id)
        persistentCache.saveElement(element)
        pendingCache.removeById(element.id)
    }

    fun discardPendingAdd(elementPendingId: String) {
        removeElementFromUiList(elementPendingId)
        pendingCache.removeById(elementPendingId)
    }

    fun handleAddFailure(elementToRemove: T, e: Throwable?) {
        // A permanent failure removes the element from the persistent cache; otherwise the element
        // is put back into the visible list. Either way its pending entry is dropped.
        if (e.isPermanentFailure()) {
            persistentCache.removeElement(elementToRemove.id)
        } else {
            addElementToUiList(elementToRemove)
        }
        pendingCache.removeById(elementToRemove.id)

    }

    fun handleUpdateFailure(elementBeforeUpdate: T, e: Throwable?) {
        // A permanent failure drops the element from both list and cache; otherwise the pre-update
        // copy replaces the current one in the list.
        if (e.isPermanentFailure()) {
            removeElementFromUiList(elementBeforeUpdate.id)
            persistentCache.removeElement(elementBeforeUpdate.id)
        } else {
            updateElementInUiList(elementBeforeUpdate)
        }
        pendingCache.removeById(elementBeforeUpdate.id)
    }

    fun clearPending() = pendingCache.clear()

    fun clearPersistent() = persistentCache.clearAll()

    fun clearAll() {
        // Empties the current list in place without posting, so observers are not notified by this
        // step.
        elementsLiveData.value?.clear()
        clearPending()
        clearPersistent()
    }

    fun replaceAll(list: MutableList<T>) {
        // clear everything before adding new
        clearAll()
        persistentCache.saveAll(list)
        elementsLiveData.postValue(list)
    }

    companion object {
        fun Throwable?.isPermanentFailure(): Boolean {
            // Only an HttpException with status 400, 410 or 500 counts as permanent; null and any
            // other error count as temporary.
            return (this is HttpException && this.code() in listOf(400, 410, 500))
        }
    }
}
