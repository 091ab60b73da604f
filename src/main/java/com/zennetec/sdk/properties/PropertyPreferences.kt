/*
 * Base for preference stores that save a properties object key by key and announce what changed.
 * saveAsync walks every constant of the key enum and lets the subclass's saveProperty choose each
 * value. saveValue then sends it by type to a helper, which writes only when the value differs
 * from the stored one and returns whether it did. The changed keys are published together on the
 * subject that getChangesStream exposes.
 */
package com.zennetec.sdk.properties

import android.text.TextUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import app.support.PrefsStore
import secure.storage.PreferenceProvider
import timber.log.Timber

abstract class PropertyPreferences<Properties, PropertyEnum: Enum<PropertyEnum>> constructor(
    preferenceProvider: PreferenceProvider,
    private val propertyEnumClass: Class<PropertyEnum>
): PrefsStore(preferenceProvider) {

    /**
     * A PublishSubject delivers only to current subscribers, so listeners must subscribe to
     * getChangesStream before a save in order to see its event.
     */
    private val propertiesUpdatedEventPublishSubject: Subject<PropertiesUpdatedEvent<PropertyEnum>> = PublishSubject.create();
    protected abstract fun saveProperty(property: PropertyEnum, properties: Properties): Boolean

    private fun saveLong(key: String, value: Long): Boolean {
        // -1 marks an absent value: saving -1 removes the key, and saving -1 when nothing is
        // stored reports no change.
        var changed = value != prefs.getLong(key, -1L)
        if (changed) {
            if (value == -1L) {
                removeKey(key)
            } else {
                putLong(key, value)
            }
        }

        return changed
    }

    private fun saveString(key: String, value: String?): Boolean {
        // An absent key reads as "", so saving "" to an absent key reports no change. Saving an
        // empty value to a present key removes that key.
        var changed = !TextUtils.equals(prefs.getString(key, ""), value)
        if (changed) {
            if (TextUtils.isEmpty(value)) {
                removeKey(key)
            } else {
                putString(key, value)
            }
        }

        return changed
    }

    private fun saveBoolean(key: String, value: Boolean): Boolean {
        // The contains check is needed because false equals the read default. Without it, a first
        // save of false would be neither written nor reported.
        if (!prefs.contains(key) || value != prefs.getBoolean(key, false)) {
            putBoolean(key, value)
            return true
        }

        return false
    }

    fun getChangesStream(): Observable<PropertiesUpdatedEvent<PropertyEnum>> {
        return propertiesUpdatedEventPublishSubject
    }

    /**
     * Null removes the key and reports a change only if the key was present. Any other type than
     * Long, Boolean or String removes the key and always reports a change.
     */
    protected fun saveValue(prop: String, value: Any?): Boolean {
        when (value) {
            null -> {
                val changed = prefs.contains(prop)
                if (changed) {
                    removeKey(prop)
                }
                return changed
            }
            is Long -> return saveLong(prop, value)
            is Boolean -> return saveBoolean(prop, value)
            is String -> return saveString(prop, value)
            else -> {
                Timber.d("Unknown object type for %s! Removing...", prop)
                removeKey(prop)
                return true
            }
        }
    }

    fun saveAsync(properties: Properties?): Completable {
        // Nothing is saved until the Completable is subscribed. The work and the change event run
        // on the thread that subscribes.
        return Completable.fromAction {
            // A null object clears the whole store and emits no change event.
            if (properties == null) {
                clearAll()
                return@fromAction
            }

            val changedProperties = mutableListOf<PropertyEnum>()
            propertyEnumClass.enumConstants?.forEach { property ->
                val changed = saveProperty(property, properties)
                if (changed) {
                    changedProperties.add(property)
                }
            }

            // At most one event is sent per save, listing the changed keys in enum declaration
            // order.
            if (changedProperties.size > 0) {
                propertiesUpdatedEventPublishSubject.onNext(PropertiesUpdatedEvent(changedProperties))
            }
        }
    }
}
