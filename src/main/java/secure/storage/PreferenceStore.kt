/*
 * Room data-access interface for the typed preference tables, one table per value type, each keyed
 * by namespace and key. Inserts replace any row with the same namespace and key, so they act as
 * upserts. The single-value getters return null when no row matches. The getAll queries return
 * Flowables, which Room emits again when their table changes. The companion gathers the six getAll
 * accessors so callers can subscribe to every type in a loop.
 */
package secure.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Flowable

@Dao
interface PreferenceStore {

    /**
     * Returns the SQLite rowid of the new row. With REPLACE, a row with the same namespace and key
     * is deleted first and a new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBoolean(preference: BooleanPreference): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLong(preference: LongPreference): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFloat(preference: FloatPreference): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertString(preference: StringPreference): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStringSet(preference: StringSetPreference): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInt(preference: IntPreference): Long

    /**
     * key is backquoted because it is an SQL keyword. Deleting a key that is absent changes
     * nothing.
     */
    @Query("DELETE FROM BooleanPreference WHERE nameSpace = :nameSpace AND `key`=:key")
    fun removeBoolean(nameSpace: String, key: String)

    @Query("DELETE FROM IntPreference WHERE nameSpace = :nameSpace AND `key`=:key")
    fun removeInt(nameSpace: String, key: String)

    @Query("DELETE FROM LongPreference WHERE nameSpace = :nameSpace AND `key`=:key")
    fun removeLong(nameSpace: String, key: String)

    /**
     * Returns null when no row matches. The composite primary key allows at most one match, so
     * LIMIT 1 never drops a row.
     */
    @Query("SELECT value FROM BooleanPreference WHERE nameSpace = :nameSpace AND `key`=:key LIMIT 1")
    fun getBoolean(nameSpace: String, key: String): Boolean?

    @Query("SELECT value FROM IntPreference WHERE nameSpace = :nameSpace AND `key`=:key LIMIT 1")
    fun getInt(nameSpace: String, key: String): Int?

    @Query("SELECT value FROM LongPreference WHERE nameSpace = :nameSpace AND `key`=:key LIMIT 1")
    fun getLong(nameSpace: String, key: String): Long?

    @Query("SELECT value FROM FloatPreference WHERE nameSpace = :nameSpace AND `key`=:key LIMIT 1")
    fun getFloat(nameSpace: String, key: String): Float?

    @Query("SELECT * FROM BooleanPreference WHERE nameSpace = :nameSpace")
    fun getAllBoolean(nameSpace: String): Flowable<List<BooleanPreference>>


    /**
     * Emits the full list for the namespace each time it emits, not just the changed rows.
     */
    @Query("SELECT * FROM IntPreference WHERE nameSpace = :nameSpace")
    fun getAllInt(nameSpace: String): Flowable<List<IntPreference>>

    @Query("SELECT * FROM LongPreference WHERE nameSpace = :nameSpace")
    fun getAllLong(nameSpace: String): Flowable<List<LongPreference>>

    /**
     * Reading this table needs a Set<String> type converter, such as SetJsonConverter, registered
     * with Room.
     */
    @Query("SELECT * FROM StringSetPreference WHERE nameSpace = :nameSpace")
    fun getAllStringSet(nameSpace: String): Flowable<List<StringSetPreference>>

    @Query("SELECT * FROM StringPreference WHERE nameSpace = :nameSpace")
    fun getAllString(nameSpace: String): Flowable<List<StringPreference>>

    @Query("SELECT * FROM FloatPreference WHERE nameSpace = :nameSpace")
    fun getAllFloat(nameSpace: String): Flowable<List<FloatPreference>>

    /**
     * Unlike getStringSet, which returns the whole row, this selects only the value column.
     */
    @Query("SELECT value FROM StringPreference WHERE nameSpace = :nameSpace AND `key`=:key LIMIT 1")
    fun getString(nameSpace: String, key: String): String?

    @Query("SELECT * FROM StringSetPreference WHERE nameSpace = :nameSpace AND `key`=:key LIMIT 1")
    fun getStringSet(nameSpace: String, key: String): StringSetPreference?

    @Query("DELETE FROM FloatPreference WHERE nameSpace = :nameSpace AND `key`=:key")
    fun removeFloat(nameSpace: String, key: String)

    /**
     * Like the other removals, this touches only the row of this one type with the given namespace
     * and key.
     */
    @Query("DELETE FROM StringPreference WHERE nameSpace = :nameSpace AND `key`=:key")
    fun removeString(nameSpace: String, key: String)

    @Query("DELETE FROM StringSetPreference WHERE nameSpace = :nameSpace AND `key`=:key")
    fun removeStringSet(nameSpace: String, key: String)

    /**
     * Each entry is an unbound reference taking a store and a namespace, and the list is rebuilt
     * on every access.
     */
    companion object FlowAccessors {
        val flowAccessors
            get() = listOf(
                PreferenceStore::getAllFloat,
                PreferenceStore::getAllInt,
                PreferenceStore::getAllString,
                PreferenceStore::getAllStringSet,
                PreferenceStore::getAllLong,
                PreferenceStore::getAllBoolean
            )
    }

}
