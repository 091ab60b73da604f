/*
 * Exposes the SDK singleton's online flag through an injectable class, reading the flag fresh on
 * each call.
 */
package storage;

import com.zennetec.sdk.ServiceNow;

import javax.inject.Inject;

/**
 * Answers whether the signed-in session still holds an authorized token. Nothing is cached: each
 * call reads the SDK's current auth state, and no environment counts as invalid.
 */
public class AuthStatus {

    @Inject
    public AuthStatus() {
    }

    public boolean isValid() {
        return ServiceNow.getInstance().isOnline();
    }
}
