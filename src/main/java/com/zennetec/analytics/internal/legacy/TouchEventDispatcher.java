/*
 * Lazily created singleton that holds the last touch snapshot. reset drops the instance, so the
 * next getInstance makes a fresh one.
 */
package com.zennetec.analytics.internal.legacy;

public final class TouchEventDispatcher {
    private static TouchEventDispatcher instance;

    private TouchSnapshot lastSnapshot;

    private TouchEventDispatcher() {
    }

    public static synchronized TouchEventDispatcher getInstance() {
        if (instance == null) {
            instance = new TouchEventDispatcher();
        }
        return instance;
    }

    public static TouchEventDispatcher requireInstance() {
        return getInstance();
    }

    public static synchronized void reset() {
        instance = null;
    }

    public synchronized TouchSnapshot getLastSnapshot() {
        return lastSnapshot;
    }

    public synchronized TouchSnapshot getFreshState() {
        // Reads the same field as getLastSnapshot, under the same lock.
        return lastSnapshot;
    }
}
