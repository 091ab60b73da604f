/*
 * Every field is final and set once in the constructor, so the options cannot change after
 * construction; getters return the stored values as they are.
 */
package com.zennetec.analytics;

import java.util.Map;

/**
 * Options for SNAnalytics.start(apiKey, apiSecret, options). Every value may be null; start applies
 * only the ones that are set.
 */
public final class StartOptions {
    private final String serverEndpoint;
    /**
     * The map is kept by reference, so changes the caller makes after construction show through
     * getConfigurations.
     */
    private final Map<String, Object> configurations;
    private final String userId;
    private final SNAnalyticsTrackingLevel trackingConsent;
    private final String domainId;
    private final String domainName;

    public StartOptions(String serverEndpoint, Map<String, Object> configurations, String userId,
                        SNAnalyticsTrackingLevel trackingConsent, String domainId, String domainName) {
        this.serverEndpoint = serverEndpoint;
        this.configurations = configurations;
        this.userId = userId;
        this.trackingConsent = trackingConsent;
        this.domainId = domainId;
        this.domainName = domainName;
    }

    public String getServerEndpoint() {
        return serverEndpoint;
    }

    public Map<String, Object> getConfigurations() {
        return configurations;
    }

    public String getUserId() {
        return userId;
    }

    public SNAnalyticsTrackingLevel getTrackingConsent() {
        return trackingConsent;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getDomainName() {
        return domainName;
    }
}
