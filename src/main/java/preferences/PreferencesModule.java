/*
 * Holds a single authenticated flag for AuthStateHolder callers; it starts as true and is read and
 * written without locking.
 */
package preferences;

import app.auth.AuthStateHolder;

/**
 * The device management container's analytics flag (SNAnalyticsAllow), as last read from its
 * application policy. It is the fallback when a newly loaded policy does not carry the key, so
 * the last known value holds; before any policy is read, analytics counts as allowed.
 */
public class PreferencesModule implements AuthStateHolder {
    /**
     * Volatile so that a write on one thread is seen by reads on other threads; this gives
     * visibility only, not an atomic read-then-write.
     */
    private volatile boolean authenticated = true;

    @Override
    public boolean isAuthenticated() {
        return authenticated;
    }

    @Override
    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
