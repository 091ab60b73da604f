/*
 * Callback contract for handling an incoming Intent together with its Context.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

public interface IntentReceiver {
    void handleIntent(Context context, Intent intent);
}
