/*
 * Pairs an Android Account with its user data as string pairs.
 */
package app.account

import android.accounts.Account

class AccountData(val account: Account, val userData: Map<String, String>)
