/*
 * Declares the account operations this package relies on: reading and writing one user-data value
 * per account and key, listing accounts of a type, adding an account with password and Bundle, and
 * asynchronous removal.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;
import android.os.Handler;

public interface AccountManagerFacade {
  String getUserData(Account account, String key);

  void setUserData(Account account, String key, String user);

  Account[] getAccountsByType(String type);

  AccountManagerFuture<Boolean> removeAccountAsync(Account account,
      AccountManagerCallback<Boolean> callback, Handler handler);

  boolean addAccountExplicitly(Account account, String pwd, Bundle key);
}
