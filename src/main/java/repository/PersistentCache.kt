/*
 * Stores each element as a JSON string under its id in a named SharedPreferences file, so saving
 * an existing id overwrites it. Writes use apply and are committed asynchronously.
 */
package repository

import android.content.SharedPreferences
import app.support.Identifiable
import com.google.gson.Gson
import secure.storage.PreferenceProvider

open class PersistentCache<T : Identifiable>(preferenceProvider: PreferenceProvider, private val prefsFileName: String, private val elementClass: Class<T>) {
    private val gson = Gson()
    private val preferences: SharedPreferences = preferenceProvider.getPreferences(prefsFileName)

    private fun serialize(element: T): String = gson.toJson(element, elementClass)
    private fun deserialize(elementAsJson: String): T = gson.fromJson(elementAsJson, elementClass)

    fun saveElement(element: T) = preferences.edit().putString(element.id, serialize(element)).apply()

    fun saveAll(elements: List<T>) {
        // Empty input returns early without opening an editor; otherwise all puts share one editor
        // and one apply.
        if (elements.isEmpty()) return
        preferences.edit().apply{ elements.forEach { putString(it.id, serialize(it)) } }.apply()
    }

    fun clearAll() = preferences.edit().clear().apply()

    /**
     * Non-string values are skipped, and the order follows the preferences map, not necessarily
     * insertion order.
     */
    fun loadAll(): MutableList<T> = preferences.all.values.filterIsInstance<String>().mapTo(mutableListOf(), ::deserialize)

    fun removeElement(id: String) = preferences.edit().remove(id).apply()
}
