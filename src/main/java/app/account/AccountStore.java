/*
 * Persistence contract for accounts and their string-to-string user-data maps; RoomAccountStore
 * implements it over one table.
 */
package app.account;

import android.accounts.Account;

import java.util.List;
import java.util.Map;

public interface AccountStore {
  List<Account> getAccounts();

  AccountData getAccountEntity(Account key);

  void deleteAccount(Account key);

  void insertAccount(AccountData accountData);

  void updateUserData(Account key, Map<String, String> userData);
}
