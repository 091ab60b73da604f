package com.garrobex.security.config;

import com.garrobex.security.threat.ThreatType;

/**
 * The static block loads native setup through NDKInit before any instance exists, so the native
 * methods below are only called after it has run.
 */
public class ManageFeatures {
    static {
        NDKInit();
    }
    private static native void NDKInit();

    /* Return the setting of the Threat Defense feature.
     * @param threatType Type of Threat
     * @return feature status
     */
    private synchronized native FeatureStatus getFeatureStatus(ThreatType threatType);

    /* Set the status of the Threat Defense feature.
     * @param threatType type of threat
     */
    private synchronized native boolean setFeatureStatus(ThreatType threatType, boolean enable);

    /**
     * Value returned by getFeatureStatus; UNAVAILABLE is a third state alongside on and off.
     */
    public enum FeatureStatus {
        ENABLED,
        DISABLED,
        UNAVAILABLE
    };
}
