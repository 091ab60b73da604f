package com.zennetec.sdk.auth

import account.AccountDao
import androidx.room.RoomDatabase

/**
 * Room database exposing account storage; Room generates the concrete implementation.
 */
internal abstract class AccountManagerDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountDao

    companion object
}
