/*
 * Wraps a file-backed RemoteClient. Most reads, writes and flushes go to the store that
 * AnalyticsManager.requireStore() returns at the moment of each call. Seven members (setDirty,
 * currentLevel, isTracked, removeKey, reset, hasPending, getFilePath) instead run the superclass
 * code on this instance. Because of this, flags, pending checks and key removal can act on a
 * different object than the one that receives writes.
 */
package com.zennetec.analytics.internal.legacy

import com.zennetec.analytics.SNAnalyticsTrackingLevel
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Store that forwards most reads and writes to the store currently held by
 * [AnalyticsManager]; the remaining members use this instance's own implementation.
 */
class DelegatingFileStore(
    private val owner: AnalyticsManager,
    file: File
) : RemoteClient(file) {

    /**
     * The store is looked up again on every call, never cached, so a store swapped inside
     * AnalyticsManager takes effect on the next forwarded call.
     */
    private fun store(): RemoteClient = AnalyticsManager.requireStore()

    override fun readJson(): JSONObject = store().readJson()

    override fun readState(): StoreSnapshot = store().readState()

    override fun readRaw(): String = store().readRaw()

    override fun writeState(state: StoreSnapshot) = store().writeState(state)

    override fun readEntries(filter: String): HashMap<String?, SettingEntry?> =
        store().readEntries(filter)

    override fun writeJson(json: JSONObject) = store().writeJson(json)

    override fun putString(key: String, value: String) = store().putString(key, value)

    /**
     * This goes to the superclass on this instance, not to the delegated store.
     */
    override fun setDirty(value: Boolean) = super.setDirty(value)

    override fun currentLevel(): SNAnalyticsTrackingLevel? = super.currentLevel()

    override fun addEvent(key: String, status: SendStatus, value: String) =
        store().addEvent(key, status, value)

    override fun isTracked(level: SNAnalyticsTrackingLevel): Boolean =
        super.isTracked(level)

    override fun putJsonValue(key: String, value: String?) = store().putJsonValue(key, value)

    override fun saveJson(document: JSONObject) = store().saveJson(document)

    override fun readArray(): JSONArray = store().readArray()

    override fun saveMap(map: HashMap<String, Any>) = store().saveMap(map)

    override fun hasValue(key: String, expected: String): Boolean =
        store().hasValue(key, expected)

    /**
     * removeKey runs locally, while removeEntry just below is forwarded. The two removals can
     * therefore reach different stores.
     */
    override fun removeKey(key: String) = super.removeKey(key)

    override fun removeEntry(key: String) = store().removeEntry(key)

    override fun reset() = super.reset()

    /**
     * flush, flushPending, sync and commit are all forwarded. hasPending, however, is answered by
     * this instance, so it does not query the store those flushes act on.
     */
    override fun flush() = store().flush()

    override fun flushPending() = store().flushPending()

    override fun hasPending(): Boolean = super.hasPending()

    override fun readValue(): Any = store().readValue()

    /**
     * This is answered by this instance, not by the store that receives forwarded writes.
     */
    override fun getFilePath(): String? = super.getFilePath()

    override fun clearAll() = store().clearAll()

    override fun sync() = store().sync()

    override fun commit() = store().commit()
}
