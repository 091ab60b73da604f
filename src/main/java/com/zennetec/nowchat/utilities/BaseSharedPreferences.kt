/*
 * Persists objects in SharedPreferences as Moshi JSON strings under string keys and reads them
 * back by key. putObject writes with an adapter for Any, and each getObject overload parses with
 * an adapter for the requested Type or Class, returning null when the key is absent.
 */
package com.zennetec.nowchat.utilities

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BaseSharedPreferences(
    private val sharedPreferences: SharedPreferences,
    val moshi: Moshi,
) {
    private fun setString(key: String?, value: String?) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getObject already sees the new value.
        sharedPreferences.edit().putString(key, value).apply()
    }

    private fun getString(key: String?): String? = sharedPreferences.getString(key, null)

    fun <T> getObject(key: String, type: Type): T? {
        val data = getString(key) ?: return null
        val adapter = moshi.adapter<T>(type)
        return adapter.fromJson(data)
    }

    fun putObject(key: String, value: Any) {
        val data = moshi.adapter(Any::class.java).toJson(value)
        setString(key, data)
    }

    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()

    fun <T : Any?> getObject(key: String, objectType: Class<T>): T? {
        val data = getString(key) ?: return null
        val adapter = moshi.adapter(objectType)
        return adapter.fromJson(data)
    }
}
