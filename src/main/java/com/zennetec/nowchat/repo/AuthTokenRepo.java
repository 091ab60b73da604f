/*
 * Holds the signed-in user's id, auth token, CSRF token and token state in memory, and derives
 * login status and the HTTP Authorization header from them. Storing a non-null token through
 * setAuthToken resets the state to PENDING. So isLoggedIn returns true only after the token is
 * set, setTokenState(VALID) is called after that, and a user id is present.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.AuthToken;
import com.zennetec.nowchat.NowChatScope;

import kotlin.NoWhenBranchMatchedException;

@NowChatScope
public final class AuthTokenRepo {

  private String userSysId;

  /**
   * Authentication token for this session.
   */
  private AuthToken authToken;

  /**
   * CSRF user token for this session.
   */
  private String csrfUserToken;

  /**
   * State of our current auth token (i.e. is it valid, or isn't it?).
   */
  private TokenState tokenState;

  public enum TokenState {
    PENDING, VALID, INVALID
  }

  public AuthTokenRepo() {
  }

  /**
   * Returns null when no token is stored. Otherwise the token type picks the scheme: an ID token
   * with value abc gives "Bearer abc", and a BASIC_AUTH token gives "Basic abc". Any other type
   * throws NoWhenBranchMatchedException.
   */
  public final String authorizationHeader() {
    AuthToken token = getAuthToken();
    if (token == null) {
      return null;
    }

    String prefix;
    switch (token.getType()) {
      case ACCESS:
      case ID:
        prefix = "Bearer";
        break;
      case BASIC_AUTH:
        prefix = "Basic";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return prefix + " " + token.getValue();
  }

  public final void clear() {
    this.userSysId = null;
    this.setAuthToken(null);
    this.tokenState = null;
    this.csrfUserToken = null;
  }

  public final AuthToken getAuthToken() {
    return this.authToken;
  }

  public final String getCsrfUserToken() {
    return this.csrfUserToken;
  }

  public final TokenState getTokenState() {
    return this.tokenState;
  }

  public final String getUserSysId() {
    return this.userSysId;
  }

  public final boolean isLoggedIn() {
    return this.userSysId != null && this.authToken != null && this.tokenState == TokenState.VALID;
  }

  public final void setAuthToken(AuthToken authToken) {
    this.authToken = authToken;
    if (authToken != null) {
      this.tokenState = TokenState.PENDING;
    }
  }

  public final void setCsrfUserToken(String csrfUserToken) {
    this.csrfUserToken = csrfUserToken;
  }

  public final void setTokenState(TokenState tokenState) {
    this.tokenState = tokenState;
  }

  public final void setUserSysId(String userSysId) {
    this.userSysId = userSysId;
  }
}
