package com.solmetro.gd.analytics2;

import com.solmetro.gd.nettasks.RequestInfo;
import com.solmetro.gd.nettasks.ResponseCallback;

// On success the response is handed to the controller; on failure it goes to the delegate.
class FallbackResponseCallback implements ResponseCallback {
    final ResponseCallback delegate;
    final RequestInfo fallback;
    final AnalyticsController client;
    FallbackResponseCallback(AnalyticsController c, ResponseCallback delegate_, RequestInfo fallback_) {
        client = c;
        delegate = delegate_;
        fallback = fallback_;
    }

    @Override
    public void onResponse(boolean success, int result, String body) {
        if (success) {
            // Passes itself and the fallback request on, so handling of this body can use them
            // again.
            client.processResponse(body, delegate, this, fallback, false);
        } else {
            // On failure the fallback is not tried here; only the delegate learns of it, and only
            // if set.
            if (delegate != null) delegate.onResponse(false, result, body);
        }
    }
}
