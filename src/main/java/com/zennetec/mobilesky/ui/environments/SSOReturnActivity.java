/*
 * Passes the saved state to AuthIntentLauncher and uses the shown flag, across onCreate and
 * onResume, to tell its first display apart from a return to it.
 */
package com.zennetec.mobilesky.ui.environments;

import android.os.Bundle;

import app.account.AuthIntentLauncher;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Trampoline for the sign-in browser: it starts the auth intent that SSOLoginActivity wrapped
 * for it, and closes when the user comes back to it, so the back stack returns to the sign-in
 * screen.
 */
public class SSOReturnActivity extends DaggerAppCompatActivity {

    public AuthIntentLauncher helper;

    /**
     * True once this screen has been shown; the next resume means the browser was left.
     */
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen has already started the browser.
        shown = savedInstanceState != null;
        helper.launchAuthIntent(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: on a first launch onCreate sets shown to false and the first onResume only sets
        // it to true. The resume after the browser then finishes the screen.
        if (shown) {
            finish();
        }
        shown = true;
    }
}
