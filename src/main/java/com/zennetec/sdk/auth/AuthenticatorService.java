/*
 * Hosts NullAccountAuthenticator as a bound Android service: onCreate builds the authenticator and
 * onBind returns its binder.
 */
package com.zennetec.sdk.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that exposes the account authenticator.
 */
public class AuthenticatorService extends Service {
    private NullAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so authenticator is already set when it is read
        // here.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new NullAccountAuthenticator(this);
    }
}
