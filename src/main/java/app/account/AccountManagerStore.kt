/*
 * Implements the AccountManagerFacade operations over an AccountStore. Accounts are saved as
 * AccountData, with the Bundle of user data reduced to its String values. Lookups filter or fetch
 * from the store. setUserData copies the stored map, changes one key and writes the whole map
 * back.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.os.Handler
import java.util.concurrent.TimeUnit

class AccountManagerStore constructor(private val accountManagerDao: AccountStore) : AccountManagerFacade {

    /**
     * Filters the store's full account list on every call, matching the type exactly; no match
     * gives an empty array.
     */
    override fun getAccountsByType(type: String): Array<Account> =
        accountManagerDao.accounts.filter { it.type == type }.toTypedArray()

    override fun addAccountExplicitly(currentAccount: Account, password: String, userData: Bundle): Boolean {
        accountManagerDao.insertAccount(AccountData(currentAccount, userData.toStringMap()))
        return true
    }

    /**
     * Null when the account is not in the store or has no value for the key.
     */
    override fun getUserData(account: Account, key: String): String? =
        accountManagerDao.getAccountEntity(account)?.userData?.get(key)

    override fun removeAccountAsync(account: Account, callback: AccountManagerCallback<Boolean>?, handler: Handler?): AccountManagerFuture<Boolean>? {
        accountManagerDao.deleteAccount(account)
        // Deletion runs synchronously here; callers get no future, and the callback, if any, is
        // given an already completed one, on the handler when one is passed.
        if (callback != null) {
            val future = completedFuture(true)
            if (handler != null) handler.post { callback.run(future) } else callback.run(future)
        }
        return null
    }

    override fun setUserData(currentAccount: Account, key: String, value: String) {
        // An unknown account is only logged; no entry is created for it.
        val userDataEntity = accountManagerDao.getAccountEntity(currentAccount) ?: run {
            timber.log.Timber.e("Unable to find account %s", currentAccount)
            return
        }

        // Works on a mutable copy, since userData is a read-only Map.
        val map = userDataEntity.userData.toMutableMap()
        map[key] = value

        accountManagerDao.updateUserData(userDataEntity.account, map)
    }

    /**
     * Already finished future: it never cancels, and both getResult forms return the result at
     * once, ignoring any timeout.
     */
    private fun completedFuture(result: Boolean): AccountManagerFuture<Boolean> = object : AccountManagerFuture<Boolean> {
        override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
        override fun isCancelled(): Boolean = false
        override fun isDone(): Boolean = true
        override fun getResult(): Boolean = result
        override fun getResult(timeout: Long, unit: TimeUnit?): Boolean = result
    }

    /**
     * Keeps only String values. For example, a Bundle holding "a" to "x" and "n" to 5 gives a map
     * with just "a" to "x". Null values are dropped as well, since null is not a String.
     */
    private fun Bundle.toStringMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        keySet().forEach {
            val value = get(it)
            if (value !is String) {
                return@forEach
            }
            map[it] = value
        }
        return map
    }
}
