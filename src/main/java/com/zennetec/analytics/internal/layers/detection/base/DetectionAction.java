/*
 * Two-call contract for attaching and detaching; EventHandler and LifecycleListener both implement
 * it.
 */
package com.zennetec.analytics.internal.layers.detection.base;

public interface DetectionAction {
    void register();
    void unregister();
}
