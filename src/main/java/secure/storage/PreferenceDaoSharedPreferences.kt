/*
 * Implements SharedPreferences over a PreferenceStore, scoping every read and write to nameSpace.
 * Single reads call the store's typed getters, while getAll merges the first result of every query
 * in PreferenceStore.flowAccessors. Editor writes reach the store at once, so apply and commit
 * only report success. Listeners are served by subscribing to each flow accessor while at least
 * one is registered, and diffing successive emissions to find changed keys.
 */
package secure.storage

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Dao Backed implementation of shared preferences.
 */
class PreferenceDaoSharedPreferences(private val preferenceDao: PreferenceStore, val nameSpace: String): SharedPreferences {

    /**
     * Duplicates are allowed: a listener added twice is called twice per change, and remove drops
     * one copy.
     */
    private val listeners = mutableListOf<OnSharedPreferenceChangeListener>()
    /**
     * Replaced on each first registration, because a disposed CompositeDisposable would dispose
     * any subscription added to it.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    private fun notifyListener(updateKey: String) {
        listeners.forEach { listener -> listener.onSharedPreferenceChanged(this, updateKey) }
    }

    /**
     * Diffs two emissions of one query: keys only in the old list are reported first, then keys
     * only in the new list, then shared keys whose value changed. For old [a=1, b=2] and new [b=3,
     * c=4] it notifies a, c, then b. A shared key whose old value is null is not reported.
     */
    private fun <E> notifyChangedKeys(oldKeyList: List<PreferenceEntity<out E>>, newKeyList: List<PreferenceEntity<out E>>): Boolean = with(oldKeyList.map { it.key }) {

        val newkeys = newKeyList.map { it.key }

        minus(newkeys).forEach { notifyListener(it) }
        newkeys.minus(this).forEach { notifyListener(it) }

        val allKeys = intersect(newkeys)

        val oldValues = oldKeyList.toMap()
        val newValues = newKeyList.toMap()
        allKeys.forEach {
            val oldValue = oldValues[it]
            if (oldValue != null && oldValue != newValues[it]) {
                notifyListener(it)
            }
        }
        // never report two emissions as equal, so none is filtered out
        false
    }

    /**
     * distinctUntilChanged skips its comparator for the first emission, so the initial load
     * notifies nobody; each later emission is diffed against the one before, and the items
     * themselves are ignored.
     */
    private fun subscribeToDao(query: PreferenceStore.(String) -> Flowable<out List<PreferenceEntity<*>>>) {
        query.invoke(preferenceDao, nameSpace)
            .distinctUntilChanged { oldValues, newValues -> notifyChangedKeys(oldValues, newValues) }
            .subscribe(::ignoreEmission, timber.log.Timber::e)
            .apply { disposables.add(this) }
    }

    private fun ignoreEmission(some: Any?) { }

    override fun contains(key: String): Boolean = getAll().containsKey(key)

    override fun edit(): SharedPreferences.Editor = Editor()

    /**
     * Blocks until every accessor emits once; if two accessors return the same key, the later
     * accessor's value wins.
     */
    override fun getAll(): MutableMap<String, *> = LinkedHashMap<String, Any?>().apply {
        PreferenceStore.flowAccessors.forEach { query ->
            putAll(query.invoke(preferenceDao, nameSpace).blockingFirst().toMap())
        }
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean = preferenceDao.getBoolean(nameSpace, key) ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = preferenceDao.getFloat(nameSpace, key) ?: defValue

    override fun getInt(key: String, defValue: Int): Int = preferenceDao.getInt(nameSpace, key) ?: defValue

    override fun getLong(key: String, defValue: Long): Long = preferenceDao.getLong(nameSpace, key) ?: defValue

    override fun getString(key: String, defValue: String?): String? = preferenceDao.getString(nameSpace, key) ?: defValue

    override fun getStringSet(key: String, defValues: MutableSet<String>?): Set<String>? =
            preferenceDao.getStringSet(nameSpace, key)?.value ?: defValues

    override fun registerOnSharedPreferenceChangeListener(l: OnSharedPreferenceChangeListener) {
        // One subscription per query notifies every listener, so only the first listener subscribes.
        if (listeners.isEmpty()) {
            disposables = CompositeDisposable()
            PreferenceStore.flowAccessors
                    .forEach { query ->
                        subscribeToDao(query)
                    }
        }
        listeners.add(l)
    }

    /**
     * When the last listener leaves, every store subscription is disposed until a new first
     * listener registers.
     */
    override fun unregisterOnSharedPreferenceChangeListener(l: OnSharedPreferenceChangeListener) {
        listeners.remove(l)
        if (listeners.isEmpty()) {
            disposables.dispose()
        }
    }

    /**
     * Editor that should always be used to create mutation to the underlying store
     */
    inner class Editor: SharedPreferences.Editor {
        @SuppressLint("CheckResult")
        override fun clear(): SharedPreferences.Editor = apply {
            // Here all is the outer getAll(), so every key of any type in this namespace is
            // removed one at a time.
            all.keys.forEach { this.remove(it) }
        }

        /**
         * Deletes the key from all six typed stores, since the editor does not track which type
         * holds it.
         */
        override fun remove(key: String): SharedPreferences.Editor = apply {
            with(preferenceDao) {
                removeBoolean(nameSpace, key)
                removeInt(nameSpace, key)
                removeLong(nameSpace, key)
                removeFloat(nameSpace, key)
                removeString(nameSpace, key)
                removeStringSet(nameSpace, key)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun putStringSet(key: String, values: MutableSet<String>?) = apply {
            // If the key exists under another type, it is cleared from every type first so that
            // one key maps to one type; each put below does the same. E.g. putString on a key held
            // as Int removes the Int, then inserts the string.
            if(contains(key) && preferenceDao.getStringSet(nameSpace, key) == null) {
                remove(key)
            }
            // A null set is stored as an empty set instead of removing the key.
            preferenceDao.insertStringSet(StringSetPreference(nameSpace, key, values ?: emptySet()))
        }

        @Suppress("UNCHECKED_CAST")
        override fun putString(key: String, value: String?) = apply {
            if(contains(key) && preferenceDao.getString(nameSpace, key) == null) {
                remove(key)
            }
            // A null value is stored as an empty string, so getString then returns "" rather than
            // defValue.
            preferenceDao.insertString(StringPreference(nameSpace, key, value ?: ""))
        }

        @Suppress("UNCHECKED_CAST")
        override fun putLong(key: String, value: Long) = apply {
            if(contains(key) && preferenceDao.getLong(nameSpace, key) == null) {
                remove(key)
            }

            preferenceDao.insertLong(LongPreference(nameSpace, key, value))
        }

        @Suppress("UNCHECKED_CAST")
        override fun putInt(key: String, value: Int) = apply {
            if(contains(key) && preferenceDao.getInt(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertInt(IntPreference(nameSpace, key, value))
        }

        @Suppress("UNCHECKED_CAST")
        override fun putFloat(key: String, value: Float) = apply {
            if(contains(key) && preferenceDao.getFloat(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertFloat(FloatPreference(nameSpace, key, value))
        }

        @Suppress("UNCHECKED_CAST")
        override fun putBoolean(key: String, value: Boolean) = apply {
            if(contains(key) && preferenceDao.getBoolean(nameSpace, key) == null) {
                remove(key)
            }
            preferenceDao.insertBoolean(BooleanPreference(nameSpace, key, value))
        }

        override fun apply() {
            // NO-OP, every put and remove already writes to the store
        }

        override fun commit(): Boolean {
            // every change was already written to the store
            return true
        }
    }
}
