/*
 * Carries the id of a session that has started, fixed at construction.
 */
package com.zennetec.analytics;

public class SNAnalyticsSessionStartedInfo {
    private String sessionId = null;

    public SNAnalyticsSessionStartedInfo(String sessionId){
        this.sessionId = sessionId;
    }

    public String getSessionId(){
        return sessionId;
    }
}
