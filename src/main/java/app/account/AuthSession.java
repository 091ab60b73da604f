/*
 * Declares session operations: fetching auth state as a Completable, saving credentials, reacting
 * to reset.
 */
package app.account;

import io.reactivex.rxjava3.core.Completable;

public interface AuthSession {
  Completable getAuthState(boolean forceRefresh);

  void saveCredentials(String authType, boolean flag, String key, String token, String user);

  void onSessionReset();
}
