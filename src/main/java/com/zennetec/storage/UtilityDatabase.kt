package com.zennetec.storage

import androidx.room.RoomDatabase

/**
 * SQLCipher-keyed Room database used only through its open helper, to run the sqlcipher file
 * functions.
 */
abstract class UtilityDatabase : RoomDatabase()
