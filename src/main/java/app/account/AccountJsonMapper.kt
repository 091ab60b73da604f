/*
 * Converts Accounts and string maps to and from JSON with a default Gson instance. An Account is
 * written as a two-entry object keyed by its name and type. Reading parses the JSON into a HashMap
 * and rebuilds the Account from those two entries.
 */
package app.account

import android.accounts.Account
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class AccountJsonMapper {

    private val gson: Gson = GsonBuilder()
            .create()

    fun accountToJson(account: Account): String {
        val map = mapOf(
                ACCOUNT_NAME_KEY to account.name,
                ACCOUNT_TYPE_KEY to account.type
        )
        return gson.toJson(map)
    }

    fun mapToJson(value: Map<String, String>): String = gson.toJson(value)

    fun accountFromJson(value: String): Account {
        val type = object : TypeToken<HashMap<String, String>>() {}.type as Type
        val map = gson.fromJson<Map<String, String>>(value, type)
        // A key absent from the JSON gives null for that constructor argument.
        return Account(map[ACCOUNT_NAME_KEY], map[ACCOUNT_TYPE_KEY])
    }

    fun mapFromJson(value: String): Map<String, String> {
        val type = object : TypeToken<HashMap<String, String>>() {}.type as Type
        return gson.fromJson(value, type)
    }

    companion object {
        private const val ACCOUNT_NAME_KEY = "accountName"
        private const val ACCOUNT_TYPE_KEY = "accountType"
    }
}
