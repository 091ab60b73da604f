/*
 * Event-bus message carrying a map of configuration values.
 */
package com.zennetec.analytics.internal.layers.api.broadcasts;

import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;

import java.util.Map;

/**
 * Configuration values the host app passed in its StartOptions.
 */
public final class ConfigurationsEvent extends BusEvent {
    /**
     * Holds the reference it was given, so a later change to that map shows through
     * getConfigurations.
     */
    private final Map<String, Object> configurations;

    public ConfigurationsEvent(Map<String, Object> configurations) {
        this.configurations = configurations;
    }

    public Map<String, Object> getConfigurations() {
        return configurations;
    }
}
