/*
 * Wraps a caller's callback for the config GET: each response is logged, with the body only in the
 * sensitive debug log, then forwarded and acted on through the controller.
 */
package com.solmetro.gd.analytics2;

import com.solmetro.gd.analytics.AnalyticsLog;
import com.solmetro.gd.analytics.SensitiveLog;
import com.solmetro.gd.nettasks.ResponseCallback;
import com.solmetro.gd.nettasks.ResultCodes;

import java.util.Locale;

// Logs the config GET response, passes it on and reacts to its outcome.
class ConfigResponseCallback implements ResponseCallback {
    final ResponseCallback delegate;
    final AnalyticsController client;
    final boolean refreshOnSuccess;
    ConfigResponseCallback(AnalyticsController c, ResponseCallback delegate_, boolean refresh) {
        client = c;
        delegate = delegate_;
        refreshOnSuccess = refresh;
    }

    @Override
    public void onResponse(boolean success, int result, String body) {
        AnalyticsLog.logWarning(client.tag, String.format(Locale.getDefault(), "GET Config Response - Delivered: %b Reason: %d (%s)", success, result, ResultCodes.describe(result)));
        SensitiveLog.logDebug(client.tag, "GET Config Response: " + body);
        // The delegate hears the outcome before refresh or failure handling runs; a null delegate
        // only skips forwarding.
        if (delegate != null) {
            delegate.onResponse(success, result, body);
        }
        if (success) {
            // A success triggers refresh(true) on the config store only when the constructor flag
            // was true.
            if (refreshOnSuccess) client.getConfigStore().refresh(true);
        } else if (false == success) {
            // Only these result codes notify the config manager
            switch (result) {
                // These cases fall through to one call; any other failure code, such as 1004,
                // causes no handling.
                case 1003:
                case 1005:
                case 1010:
                case 1013:
                case 1014:
                    client.configManager.handleConfigFailure();
            }
        }
    }
}
