/*
 * Builds a view intent for the instance's logout page from the environment name held by the SDK
 * singleton; no browser is picked, so any activity that resolves the intent opens it.
 */
package support;

import android.content.Intent;
import android.net.Uri;

import com.zennetec.sdk.ServiceNow;

import net.openid.appauth.browser.BrowserMatcher;

/**
 * Builds the intent that opens the current instance's logout page in a browser, so the browser
 * session started by the login page ends too. Callers launch it only when some activity resolves it.
 */
public final class LogoutIntentFactory {

    private LogoutIntentFactory() {
    }

    /**
     * The matcher names the browsers allowed for login; without a Context the browser cannot be
     * picked here, so the intent is left to the system's choice. With no instance URL the intent
     * has no data and resolves to nothing.
     */
    public static Intent createLogoutIntent(BrowserMatcher browserMatcher) {
        ServiceNow sdk = ServiceNow.getInstance();
        // A missing SDK instance is handled like a missing URL.
        String instanceUrl = sdk != null ? sdk.getEnvironmentName() : null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (instanceUrl != null) {
            // The segment is added after any existing path, so an instance path of /a gives
            // /a/logout.do, and the query is kept.
            intent.setData(Uri.parse(instanceUrl).buildUpon().appendPath("logout.do").build());
        }
        return intent;
    }
}
