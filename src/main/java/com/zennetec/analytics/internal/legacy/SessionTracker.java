/*
 * Lazily created singleton that collects session data under its lock: summed numbers, string
 * properties, merged parameters, event names, the current screen, the user id and the latest
 * property and location events. reset drops the instance, so the next getInstance builds an empty
 * one, while callers that still hold the old one keep writing to it. requireInstance goes through
 * getInstance and so never returns null.
 */
package com.zennetec.analytics.internal.legacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes on hidden texts as written; nothing is decoded here. Members other than these are
 * not written yet.
 */
public final class SessionTracker {
    private static SessionTracker instance;

    private final Map<String, Double> values = new HashMap<>();
    private final Map<String, String> properties = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private boolean active;
    private long elapsedTime;
    private String currentScreen;
    private String userId;
    private PropertyEvent property;
    private LocationEvent provider;

    private SessionTracker() {
    }

    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public static SessionTracker requireInstance() {
        return getInstance();
    }

    public static synchronized void reset() {
        instance = null;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized long getElapsedTime() {
        return elapsedTime;
    }

    public synchronized void incrementValue(String key, double value) {
        Double current = values.get(key);
        // The first value starts the sum and later ones add to it: 2.0 then 3.5 for the same key
        // leaves 5.5.
        values.put(key, current == null ? value : current + value);
    }

    public synchronized void setCurrentScreen(String currentScreen, boolean byUser) {
        this.currentScreen = currentScreen;
    }

    public synchronized void appendValue(String key, String value) {
        // A later value for the same key replaces the earlier one.
        properties.put(key, value);
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void trackEvent(String name, Map<String, Object> eventParams) {
        // Only the name is kept, in call order and with duplicates.
        events.add(name);
    }

    public synchronized void mergeParams(Map<String, Object> params) {
        // A key present in both ends with the incoming value; a null map throws
        // NullPointerException.
        this.params.putAll(params);
    }

    public synchronized void setProperty(PropertyEvent property) {
        this.property = property;
    }

    public synchronized void setProvider(LocationEvent provider) {
        this.provider = provider;
    }

    public static String decodeString(Object text) {
        return (String) text;
    }
}
