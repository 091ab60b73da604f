package com.solmetro.gd.profileoverride;

import android.os.Handler;
import android.os.Looper;

/**
 * Wrapper for a GDBISProfileOverrideCallback that delivers the result of the profile
 *   behaviour change on the main thread.
 * @hide
 */
public class GDBISProfileOverrideAsyncCallback implements GDBISProfileOverrideCallback {
    private GDBISProfileOverrideCallback callback;
    private Handler uiHandler;

    public GDBISProfileOverrideAsyncCallback(GDBISProfileOverrideCallback _callback) {
        this.callback = _callback;
        // Bound to the main looper at construction, so delivery goes to the main thread regardless
        // of which thread creates this wrapper.
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onProfileOverrideApplied(final int errCode, final String errorMessage) {
        // Posted rather than called inline, so the caller's thread never runs the wrapped
        // callback; a null callback silently drops the result.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onProfileOverrideApplied(errCode, errorMessage);
            }
        });
    }
}
