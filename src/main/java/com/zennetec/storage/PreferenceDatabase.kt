/*
 * Callers reach every preference table through the one DAO from getPreferenceDao, which the
 * concrete subclass supplies.
 */
package com.zennetec.storage

import androidx.room.RoomDatabase
import secure.storage.PreferenceStore

/**
 * Room database behind the DAO-backed shared preferences, one table per value type.
 */
abstract class PreferenceDatabase : RoomDatabase() {

    abstract fun getPreferenceDao(): PreferenceStore
}
