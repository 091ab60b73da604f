/*
 * Holds a single authenticated flag that callers can read and overwrite.
 */
package app.auth;

public interface AuthStateHolder {
    boolean isAuthenticated();

    void setAuthenticated(boolean authenticated);
}
