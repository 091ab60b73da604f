/*
 * Starts web authentication by notifying the listener, building a session from the EidConfig
 * values and running it on a new thread, so start returns without waiting.
 */
package com.solmetro.gd.webauth;

import android.net.Uri;

import com.solmetro.gd.ndkproxy.ui.data.WebAuth;

public class GDWebAuth implements WebAuth {

    private final EidConfig eidConfig;

    public GDWebAuth(EidConfig eidConfig) {
        this.eidConfig = eidConfig;
    }

    @Override
    public void start(final WebAuth.Listener listener) {
        // Runs on the caller's thread, before the session is created.
        listener.onStart();

        final WebAuthenticationSession session = new WebAuthenticationSession(
                Uri.parse(eidConfig.getEidHostDiscovery()),
                Uri.parse(eidConfig.getRedirectUri()),
                eidConfig.getClientId(),
                eidConfig.getScope(),
                listener
        );

        // No reference to the thread is kept, so it cannot be joined here.
        Thread t = new Thread(new Runnable() {
            public void run() {
                session.start();
            }
        });
        t.start();
    }
}
