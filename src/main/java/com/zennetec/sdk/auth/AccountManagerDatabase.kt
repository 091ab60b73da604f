/*
 * Room database declaration whose only DAO is the AccountStore returned by accountDao.
 */
package com.zennetec.sdk.auth

import app.account.AccountStore
import androidx.room.RoomDatabase

internal abstract class AccountManagerDatabase : RoomDatabase() {

    abstract fun accountDao(): AccountStore

    companion object
}
