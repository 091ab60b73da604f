package app.account;

/**
 * Contract for reading, storing and clearing authentication state.
 */
public interface AuthSession {
  /**
   * When forceRefresh is true, the caller asks for a refreshed state instead of a cached one.
   */
  rg.b_2 getAuthState(boolean forceRefresh);

  void saveCredentials(String authType, boolean flag, String key, String token, String user);

  void clear();
}
