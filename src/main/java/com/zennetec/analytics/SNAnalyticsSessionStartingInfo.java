/*
 * Holds one mutable boolean, set by the constructor and changed through setShouldStartSession. The
 * field's initial true is replaced by the constructor argument.
 */
package com.zennetec.analytics;

public class SNAnalyticsSessionStartingInfo {
    private boolean shouldStartSession = true;

    public SNAnalyticsSessionStartingInfo(boolean shouldStartSession){
        this.shouldStartSession = shouldStartSession;
    }

    public void setShouldStartSession(boolean startSession) {
        shouldStartSession = startSession;
    }

    public boolean shouldStartSession() {
        return shouldStartSession;
    }
}
